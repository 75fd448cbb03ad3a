/*
 * Models trade counts, nested under a field of the same class. Each entry gives a goods type, a
 * status and a count.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GetTradeCountResponseBean {

    public GetTradeCountResponseBean get_trade_count_response;

    public String request_id;
    public TradeCountsBean trade_counts;

    public static class TradeCountsBean {
        public List<TradeCountBean> trade_count;

        public static class TradeCountBean {
            public String goods_type;
            public String status;
            /**
             * The count is a string, so parse it before comparing or summing.
             */
            public String trade_count;
        }
    }
}
