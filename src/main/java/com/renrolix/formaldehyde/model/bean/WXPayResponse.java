/*
 * Has slots for two WeChat Pay replies: the app pay parameters, and the unified order result with
 * its return and result codes.
 */
package com.renrolix.formaldehyde.model.bean;

public class WXPayResponse {

    public WXPayParmResponse generate_app_pay_parm_response;
    public WXNnifiedorderResponse weixin_nnifiedorder_response;

    public static class WXPayParmResponse {

        public PayParmsResult app_pay_result;
    }

    public static class WXNnifiedorderResponse {

        public UnifiedorderResult unifiedorder_result;
    }

    /**
     * Holds the values passed on to start an app payment. weixin_package stands in for the field
     * name package, which is a reserved Java keyword.
     */
    public static class PayParmsResult{
        public String app_id;
        public String partner_id;
        public String prepay_id;
        public String nonce_str;
        public String weixin_package;
        public String sign;
        public String time_stamp;


    }

    public static class UnifiedorderResult{
        /**
         * All values stay as strings, with err_code and err_code_des kept beside the return and
         * result codes.
         */
        public String return_code;
        public String return_msg;
        public String appid;
        public String mch_id;
        public String device_info;
        public String nonce_str;
        public String sign;
        public String result_code;
        public String prepay_id;
        public String trade_type;
        public String code_url;

        public String err_code;
        /**
         * eg: 系统超时
         */
        public String err_code_des;
    }
}
