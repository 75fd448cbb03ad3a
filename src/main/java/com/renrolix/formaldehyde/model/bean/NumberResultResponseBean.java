/*
 * Holds a String number_result and request_id, either directly or nested one level down in
 * number_result_response of the same type.
 */
package com.renrolix.formaldehyde.model.bean;

public class NumberResultResponseBean {


    public String number_result;
    public String request_id;
    public NumberResultResponseBean number_result_response;
}
