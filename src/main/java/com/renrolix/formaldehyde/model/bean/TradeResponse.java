/*
 * Extends PackResponse with a request id, a wrapper around a list of trade ids, and a nested
 * TradeResponse under a second response key.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

import java.util.List;

public class TradeResponse extends PackResponse {

    public String request_id;
    public TradeIdsBean trade_ids;

    public static class TradeIdsBean {

        public List<String> trade_id;

    }

    public TradeResponse create_express_list_response;


}
