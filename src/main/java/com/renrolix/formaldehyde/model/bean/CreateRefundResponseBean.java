/*
 * Maps a create-refund reply nested under create_refund_response: a request id plus a refund_data
 * key/value pair, such as key pay_name.
 */
package com.renrolix.formaldehyde.model.bean;

public class CreateRefundResponseBean {


    /**
     * create_refund_response : {"refund_id":"3792831","request_id":"20fbii60644j"}
     * refund_data : {"key":"pay_name","value":"SDKTradeRefund"}
     * request_id : 20fbii60644j
     */

    public CreateRefundResponseBean create_refund_response;
    public RefundDataBean refund_data;
    public String request_id;

    public static class RefundDataBean {
        /**
         * key : pay_name
         * value : SDKTradeRefund
         */

        public String key;
        public String value;
    }
}
