/*
 * Holds the barcode and usertoken strings returned by a bind reply.
 */
package com.renrolix.formaldehyde.model.bean;

public class BindVipResponse {

    public String barcode;
    public String usertoken;
}
