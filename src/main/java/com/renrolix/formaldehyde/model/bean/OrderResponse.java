/*
 * Holds trade query results, either directly or inside get_trades_response or get_trade_response,
 * which have the same type.
 */
package com.renrolix.formaldehyde.model.bean;


public class OrderResponse {

    public BoolResultResponse bool_result_response;
    public NumberResultResponseBean number_result_response;
    public OrderResponse get_trades_response;
    public OrderResponse get_trade_response;
    public OrderInfo trades;
    public OrderInfo trade;
    public String request_id;
    public int total_item;


    public static class BoolResultResponse {
        public String bool_result;
    }

    /**
     * Inside OrderResponse this nested class shadows the package-level NumberResultResponseBean,
     * so number_result_response uses this type.
     */
    public static class NumberResultResponseBean {
        public String number_result;
        public String request_id;
    }
}
