/*
 * Holds an error code and message from a failed request, such as code 40002.
 */
package com.renrolix.formaldehyde.model.bean;

public class ErrorResponseBean {

    /**
     * code : 40002
     * msg : 没购买商品
     */

    public String code;
    public String msg;
}
