/*
 * Maps the Alipay app payment parameter reply, nested under get_alipay_app_pay_parameter_response
 * as a second instance of this class.
 */
package com.renrolix.formaldehyde.model.bean;

public class AliPayResponse {

    public AlipayAppPayParameterBean alipay_app_pay_parameter;
    public AliPayResponse get_alipay_app_pay_parameter_response;
    public String request_id;

    public static class AlipayAppPayParameterBean {
        public String alipay_getway;
        public String order_info;
    }
}
