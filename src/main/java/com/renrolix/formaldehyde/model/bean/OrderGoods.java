/*
 * Describes one goods line of an order, with item, price, quantity, refund and rating data, and
 * keeps all amounts as Strings. It can also hold a nested list of further OrderGoods in order,
 * along with a seller rating, refund statistics, sku name key-value pairs and an applied
 * promotion.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class OrderGoods {


    public String id;
    public String trade_status;
    public String item_id;
    public String item_title;
    public String price;
    public String adjust_price;
    public String sku_id;
    public String end_time;
    public String volume;
    public String weight;
    public String user_quantity;
    public String money;
    public String thumb;
    public String total_funds;
    public String reduce_stock_type;
    public String quantity;
    public String snapshot;
    public String order_type;

    public String refund_status;

    public String imgs;
    public String content;
    /**
     * Starts at 5 on construction instead of the int default of 0, so an unset value reads as 5.
     */
    public int description = 5;
    /**
     * Typed as Object, as is buyer_rating, so code reading either one must check the runtime type
     * before casting.
     */
    public Object code;
    public Object buyer_rating;

    public List<OrderGoods> order;
    public SellerRatingBean seller_rating;
    public RefundStatisticsBean refund_statistics;
    public SkuNamesBean sku_names;
    public Promotion promotions_in_order;

    public static class Promotion{
        public String ext;
        public int gift_id;
        public String gift_name;
        public boolean is_free_post;
        public int activity_id;
        public String name;
        public int promotions_type;
        public float price;
    }



    public static class SkuNamesBean {
        public List<SkuNameBean> sku_name;

        public static class SkuNameBean {
            public String key;
            public String value;
        }
    }


    public static class SellerRatingBean {
        public String comment_grade;
    }

    public static class RefundStatisticsBean {

        public String success_refund_count;
        public String refund_total_money;
        public String refunded_quantity;
        public String closed_refund_count;
    }
}
