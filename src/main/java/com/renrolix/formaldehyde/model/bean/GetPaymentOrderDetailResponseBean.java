/*
 * Models the details of one payment trade record, nested under a field of the same class. The
 * record carries the amounts, the paying and receiving accounts, and a profile of the receiving
 * account.
 */
package com.renrolix.formaldehyde.model.bean;

public class GetPaymentOrderDetailResponseBean {

    public PaymentTradeRecordBean payment_trade_record;
    public GetPaymentOrderDetailResponseBean get_payment_order_detail_response;
    public String request_id;

    /**
     * Amount fields such as cash, credit, recharge, service_fee and total_amount are strings, so
     * arithmetic needs parsing first.
     */
    public static class PaymentTradeRecordBean {
        public String cash;
        public String create_time;
        public String credit;
        public String description;
        public String expenditure_pay_account_id;
        public String expenditure_pay_account_name;
        public String id;
        public String income_pay_account_id;
        public String income_pay_account_name;
        public String merchant_trade_no;
        public String online_pay_type;
        public String out_trade_no;
        public String pay_channel;
        public String prepaid_card;
        public String recharge;
        public String service_fee;
        public String status;
        public String total_amount;
        public String trade_type;
        public String type;
        /**
         * Only the receiving side has a nested profile; the paying side is known by id and name
         * alone.
         */
        public IncomePayAccountProfileBean income_pay_account_profile;
    }

    public static class IncomePayAccountProfileBean {
        public String object_id;
        public String object_type;
        public String real_name;
        public String unique_name;
    }
}
