/*
 * Maps the JSON result of an Alipay app payment: the trade response fields, plus the sign and
 * sign_type sent with them.
 */
package com.renrolix.formaldehyde.model.bean;

public class AlipayResultBean {

    public AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;
    public String sign;
    public String sign_type;

    public static class AlipayTradeAppPayResponseBean {
        /**
         * code : 10000
         * msg : Success
         * charset : UTF-8
         */

        public String code;
        public String msg;
        public String app_id;
        public String auth_app_id;
        public String charset;
        public String timestamp;
        public String out_trade_no;
        public String total_amount;
        public String trade_no;
        public String seller_id;
    }
}
