/*
 * Holds a list of account balance entries, each with amounts, direction, trade number and the
 * profiles of its own account and the related account. Every class here implements Serializable
 * and holds only Strings or these nested types, so Java serialization of an entry succeeds.
 * Serializing the outer list also needs the runtime List implementation to be serializable.
 */
package com.renrolix.formaldehyde.model.bean;

import java.io.Serializable;
import java.util.List;


public class PayAccountBalanceListBean implements Serializable {

    public List<PayAccountBalanceBean> pay_account_balance;


    public static class PayAccountBalanceBean implements Serializable{
        public String id;
        public String create_time;
        public String type;
        public String detail;
        public String direction;
        public String money;
        public String pay_account_id;
        public String related_pay_account_id;
        public RelatedPayAccountProfileBean related_pay_account_profile;
        public String trade_no;
        public String balance;
        public String income_transfer;
        public String expenditure_transfer;
        public String has_used;
        public PayAccountProfileBean pay_account_profile;

        public static class RelatedPayAccountProfileBean implements Serializable{
            public String unique_name;
        }


        public static class PayAccountProfileBean implements Serializable{

            public String unique_name;
            public String real_name;
            public String icon;
        }
    }

}
