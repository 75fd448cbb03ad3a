/*
 * Holds cart contents under items, possibly nested in get_carts_response of the same type, plus a
 * separate cart-count result; it extends PackResponse.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

import java.util.List;


public class ShoppingCartResponse extends PackResponse{

    public ShoppingCartResponse get_carts_response;
    public GetCardCountResponseBean get_cart_count_response;
    public ShoppingCard items;

    public String server_now_time;
    public String request_id;

    public ShopPromotionsBean shop_promotions;
    public static class ShopPromotionsBean {
        /**
         * The wildcard element type means entries read back only as Object.
         */
        public List<?> shop_promotion;
    }

    public static class GetCardCountResponseBean {
        public String total_item;
        public String request_id;
        public int total_buy_quantity;
    }
}
