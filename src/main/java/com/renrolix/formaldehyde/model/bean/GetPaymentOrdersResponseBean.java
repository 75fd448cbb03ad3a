/*
 * Models a paged list of payment trade records with a total count, nested under a field of the
 * same class; the class and its list wrapper implement Serializable.
 */
package com.renrolix.formaldehyde.model.bean;

import java.io.Serializable;
import java.util.List;

public class GetPaymentOrdersResponseBean implements Serializable{

    public int total_item;
    public GetPaymentOrdersResponseBean get_payment_orders_response;
    public String server_now_time;
    public String request_id;

    public PaymentTradeRecordsBean payment_trade_records;

    /**
     * Java serialization of this wrapper also needs each PaymentTradeRecordBean in the list to be
     * Serializable.
     */
    public static class PaymentTradeRecordsBean implements Serializable{
        public List<PaymentTradeRecordBean> payment_trade_record;

    }
}
