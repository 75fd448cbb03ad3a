/*
 * Models an order error-list result, with error items and status strings, nested under a field of
 * the same class.
 */
package com.renrolix.formaldehyde.model.bean;

public class GetOrderErrListResponseBean {

    public GetOrderErrListResponseBean get_order_err_list_response;

    public ErrItemsBean err_items;
    public String code;
    public String msg;
    public String notice_result;
    public String request_id;
    public String sub_code;
    public String sub_msg;
}
