/*
 * Maps three deposit replies with one class: find_deposit_list_response,
 * get_deposit_statistics_response and get_deposit_payment_method_response, each pointing to its
 * own wrapper type. Each nested type is an inner, non-static class, so building one by hand needs
 * a DepositResponse instance. Amounts such as money and deposit_amount are strings, so callers
 * parse them before arithmetic.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class DepositResponse {


    /**
     * get_deposit_payment_method_response : {"request_id":"4ya03mb9uzbp","deposit_payment_method":{"type":"en_and_de_truction","create_time":"2017/7/28 15:49:45","deposit_amount":0.00}}
     */

    public DepositBeanResponse find_deposit_list_response;
    public DepositStatisticsResponse get_deposit_statistics_response;
    public DepositPaymentResponse get_deposit_payment_method_response;

    /**
     * Carries the payment method record: a type such as en_and_de_truction, its creation time and
     * the deposit amount.
     */
    public class DepositPaymentResponse {


        /**
         * request_id : 4ya03mb9uzbp
         * deposit_payment_method : {"type":"en_and_de_truction","create_time":"2017/7/28 15:49:45","deposit_amount":0}
         */

        public DepositPaymentMethod deposit_payment_method;

    }


    /**
     * The statistics path is deposit_summary_list.deposit_summary. It gives one DepositSummary per
     * income account, and each summary has its own deposit_statistics list of status and money
     * pairs, such as can_apply with 0.01.
     */
    public class DepositStatisticsResponse {

        public DepositSummaryList deposit_summary_list;


    }


    /**
     * A list reply carries one of two shapes. Either deposits.deposit holds full DepositListBean
     * records, or deposit_list.deposit_info holds DepositBean entries. In the sample, total_amount
     * is 1000 across a total_item of 2.
     */
    public class DepositBeanResponse {
        /**
         * deposit_list : {"deposit_info":[{"income_pay_account_id":29,"expenditure_payaccount_id":-2,"deposit_money":500,"has_deposit":true}]}
         * total_amount : 1000
         * total_item : 2
         */

        public Deposits deposits;
        public DepositList deposit_list;
        public String total_amount;
        public String total_item;

    }


    public class DepositSummaryList {

        public List<DepositSummary> deposit_summary;

    }

    public class DepositStatisticsList {

        public List<DepositStatistics> deposit_statistics;

    }

    public class DepositList {

        public List<DepositBean> deposit_info;

    }

    public class Deposits {

        public List<DepositListBean> deposit;

    }


    public class DepositPaymentMethod {
        /**
         * type : en_and_de_truction
         * create_time : 2017/7/28 15:49:45
         * deposit_amount : 0
         */

        public String type;
        public String create_time;
        public String deposit_amount;

    }

    public class DepositStatistics {
        /**
         * status : can_apply
         * money : 0.01
         */

        public String status;
        public String money;

    }

    /**
     * Groups the statistics of one income account; the account id is a string here.
     */
    public class DepositSummary {

        public String income_pay_account_id;
        public IncomeProfile income_pay_account_profile;
        public DepositStatisticsList deposit_statistics_list;

    }

    /**
     * One deposit record links an income profile and an expenditure profile, with amount, surplus,
     * redeem times, type and status, as strings.
     */
    public class DepositListBean {
        /**
         * trade_no : 1000000000
         * subject : shop deposit
         * money : 0.01
         * surplus : 0
         * apply_redeem_time : 2017-07-26T09:25:52
         * end_redeem_time : 2017-07-26T09:25:52
         * type : deposit
         * status : apply
         * create_time : 2017-07-26T09:25:52
         * last_modify_time : 2017-07-26T09:25:52
         * id : 58
         */

        public String trade_no;
        public IncomeProfile income_pay_account_profile;
        public ExpenditureProfile expenditure_pay_account_profile;
        public String subject;
        public String money;
        public String surplus;
        public String apply_redeem_time;
        public String end_redeem_time;
        public String type;
        public String status;
        public String create_time;
        public String last_modify_time;
        public String id;

    }

    /**
     * In the sample, account 29 receives 500 from account -2 with has_deposit true; the ids are
     * ints here but strings in DepositSummary.
     */
    public class DepositBean {
        /**
         * income_pay_account_id : 29
         * expenditure_payaccount_id : -2
         * deposit_money : 500
         * has_deposit : true
         */

        public int income_pay_account_id;
        public int expenditure_payaccount_id;
        public String deposit_money;
        public boolean has_deposit;

    }

    /**
     * IncomeProfile and ExpenditureProfile have the same three fields but stay separate types, one
     * for each account side.
     */
    public class IncomeProfile {

        public String unique_name;
        public String icon;
        public String real_name;

    }

    public class ExpenditureProfile {

        public String unique_name;
        public String icon;
        public String real_name;

    }
}
