/*
 * Models a pay-account record list with a balance list and a total count, nested under a field of
 * the same class. It implements Serializable, so each field type it reaches must be Serializable
 * too.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

import java.io.Serializable;

public class GetPayAccountRecordListResponseBean extends PackResponse implements Serializable {

    public GetPayAccountRecordListResponseBean get_pay_account_record_list_response;

    public PayAccountBalanceListBean pay_account_balance_list;
    public String request_id;
    public String server_now_time;
    public int total_item;
}
