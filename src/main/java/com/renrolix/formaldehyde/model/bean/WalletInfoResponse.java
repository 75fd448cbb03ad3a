/*
 * Collects the possible wallet replies in one object: an error response, a boolean or number
 * result, total points with details per currency, bound bank cards, one card's information, and
 * withdrawal records. Unlike the sibling responses it does not extend PackResponse and holds
 * PackResponse.ErrorResponse as a field instead. Each reply sits under its own field, so callers
 * read the one that matches their request, and the others remain null unless something sets them.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

import java.util.List;

public class WalletInfoResponse {
    public PackResponse.ErrorResponse error_response;

    public BoolResultResponseBean bool_result_response;
    public NumberResultResponseBean number_result_response;
    public GetUserTotalScoreResponseBean get_user_total_score_response;
    public GetBandBanksResponseBean get_band_banks_response;

    public GetBankCardInformationResponseBean get_bankcard_information_response;

    public GetWithdrawalsDetailListResponseBean get_withdrawals_detail_list_response;


    /**
     * A generic yes-or-no reply with its request id.
     */
    public static class BoolResultResponseBean {

        public boolean bool_result;
        public String request_id;

    }

    /**
     * A numeric reply kept as a string, so callers parse it themselves.
     */
    public static class NumberResultResponseBean {

        public String number_result;
        public String request_id;

    }

    /**
     * Total points come as balance, expenses and income strings, and currency_details repeats that
     * triple for each currency.
     */
    public static class GetUserTotalScoreResponseBean {

        public String request_id;
        public TotalPointsBean total_points;
        public CurrencyDetailsBean currency_details;

        public static class TotalPointsBean {

            public String balance;
            public String expenses;
            public String income;

        }

        public static class CurrencyDetailsBean {
            public List<CurrencyDetailBean> currency_detail;

            public static class CurrencyDetailBean {
                public String balance;
                public String currency;
                public String expenses;
                public String income;

            }
        }
    }

    
    /**
     * Details of a single card rather than a list, with bankno and bank_phone kept as raw strings.
     */
    public static class GetBankCardInformationResponseBean {


        public String request_id;
        public BankCardInformationBean bankcard_information;

        public static class BankCardInformationBean {
            public String bank_id;
            public String bankno;
            public String bank_phone;
            public String card_type;
            public String card_name;
            public String bank_name;


        }
    }

    /**
     * total_item is an int here but a string in GetBandBanksResponseBean, so the two counts are
     * read differently.
     */
    public static class GetWithdrawalsDetailListResponseBean {


        public WithdrawalsDetailsBean withdrawals_details;
        public String request_id;
        public int total_item;

       public static class WithdrawalsDetailsBean {
           public List<WithdrawalsDetail> withdrawals_detail;

           /**
            * Each record stores money and remain_money as strings and leaves status unparsed.
            */
           public static class WithdrawalsDetail {
                public String id;
                public String bank_account;
                public String bank_name;
                public String money;
                public String status;
                public String pay_account_id;// 支付账号id
                public String create_time;
                public String real_name;
                public String pay_account_name;
                public String remain_money; //账户余额
               }
          }
    }

    /**
     * Bound cards come wrapped twice, first in banks and then in bank, and is_default is the only
     * boolean on each card.
     */
    public static class GetBandBanksResponseBean {

        public String request_id;
        public String total_item;
        public BanksBean banks;

        public static class BanksBean {
            public List<BankBean> bank;

            public static class BankBean {

                public String id;
                public String bank_account;
                public String bank_name;
                public String real_name;
                public String phone;
                public boolean is_default;
                public String create_time;
            }
        }
    }
}
