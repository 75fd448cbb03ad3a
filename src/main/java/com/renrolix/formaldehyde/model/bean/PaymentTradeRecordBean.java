/*
 * Records one payment trade: amounts split across cash, credit, prepaid card and recharge, plus
 * channel, status, times and the paying and receiving account ids. Every field is a String or one
 * of the two Serializable profile classes, so the whole record can pass through Java
 * serialization.
 */
package com.renrolix.formaldehyde.model.bean;

import java.io.Serializable;

public class PaymentTradeRecordBean implements Serializable{


    public String id;
    public String cash;
    public String credit;
    public String prepaid_card;
    public String recharge;
    public String online_pay_type;
    public String pay_channel;
    public String total_amount;
    public String create_time;
    public String direction;
    public String cat;
    public String service_fee;
    public String trade_type;
    public String income_pay_account_id;
    public String merchant_trade_no;
    public String expenditure_pay_account_id;
    public String out_trade_no;
    public String status;
    public String pay_time;
    public String description;
    public String attach;
    public String trade_num;

    public ExpenditurePayAccountProfileBean expenditure_pay_account_profile;
    public IncomePayAccountProfileBean income_pay_account_profile;

    public static class ExpenditurePayAccountProfileBean implements Serializable{

        public String unique_name;
        public String real_name;
        public String icon;
    }

    /**
     * Has the same fields as the expenditure profile but is a separate type, so an instance of one
     * cannot be assigned to the other.
     */
    public static class IncomePayAccountProfileBean implements Serializable{


        public String unique_name;
        public String real_name;
        public String icon;

    }
}
