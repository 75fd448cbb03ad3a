/*
 * Describes an order-amount result with the overall pay and total amounts and a per-shop
 * breakdown. A field of the class's own type holds the nested object, and the class also inherits
 * what PackResponse declares.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

import java.util.List;

public class GetOrderAmountResponseBean extends PackResponse{

    public GetOrderAmountResponseBean get_order_amount_response;

    public String pay_amount;
    public ShopOrdersAmountBean shop_orders_amount;
    public String total_amount;
    public String request_id;

    public static class ShopOrdersAmountBean {
        public List<ShopOrderAmountBean> shop_order_amount;

        public static class ShopOrderAmountBean {
            /**
             * Each shop entry keeps its amounts as strings, so parse them before summing.
             */
            public String express_fee;
            public String money;
            public String order_amount;
            public String shop_id;
        }
    }
}
