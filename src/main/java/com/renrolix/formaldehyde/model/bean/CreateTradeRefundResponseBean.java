/*
 * Maps a trade-refund reply nested under create_trade_refund_response; the refund ids sit two
 * levels deeper, in create_refund_results.create_refund_result.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class CreateTradeRefundResponseBean {

    /**
     * create_trade_refund_response : {"request_id":"12l7tke0xbl1","create_refund_results":{"create_refund_result":{"refund_id":"6721698"}}}
     * request_id : 2dn7fq5z8adl
     */


    public CreateTradeRefundResponseBean create_trade_refund_response;
    public String request_id;

    /**
     * Binds a wrapper key spelled in CamelCase, for replies that use that spelling rather than the
     * snake_case key.
     */
    public CreateTradeRefundResponseBean CreateTradeRefundResponse;
    /**
     * request_id : 1bz2lb3n26x8
     * create_refund_results : {"create_refund_result":{"refund_id":"6721698"}}
     */

    public CreateRefundResultsBean create_refund_results;

    public static class CreateRefundResultsBean {
        /**
         * create_refund_result : {"refund_id":"6721698"}
         */

        public List<CreateRefundResultBean> create_refund_result;

        public static class CreateRefundResultBean {
            public String refund_id;
        }
    }
}
