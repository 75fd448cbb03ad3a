/*
 * Describes an item as a flat record with typed numbers and flags: ids, stock, sales and limits as
 * ints, prices as floats, integral limit as double, and yes-or-no fields as booleans. Many fields
 * are typed Object; they accept any value shape and need a type check before casting. The
 * collection wrappers use List<?>, so their entries can only be read as Object.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class ItemBean {

    /**
     * Primitive fields stay 0 or false when never set, which reads the same as a real zero or
     * false.
     */
    public int support_shopping_cart;
    public String price_range;
    public int freight_template_id;
    public Object seo_title;
    public Object seo_keyword;
    public Object seo_description;
    public int distribution_template_id;
    public int company_id;
    public VideoListBean video_list;
    public int weight;
    public Object msg_title;
    public ItemShopCatsBean item_shop_cats;
    public boolean is_delete;
    public int integral_quantity;
    public boolean is_support_reservation;
    public ItemPropsBean item_props;
    public Object sub_title;
    public Object ext;
    public Object reservation_msg;
    public IitemSpecsBean iitem_specs;
    public int sales;
    public int volume;
    public int shop_id;
    public double integral_limit;
    public int id;
    /**
     * sale_type and item_state are ints here, while GoodInfo keeps them as strings.
     */
    public int sale_type;
    public Object shop_name;
    public Object share_info;
    public Object on_shelf_time;
    public boolean is_timed;
    public Object off_shelf_time;
    public int stock;
    public Object mobile_detail;
    public Object original_item_ext_cats;
    public Object item_score;
    public float price;
    public Object instructions;
    public int is_recommend;
    public ItemExtCatsBean item_ext_cats;
    public int buy_limit;
    public int coupon_template_id;
    public int expire_days;
    public int inventory_count;
    /**
     * virtual_sales sits apart from sales; nothing here combines them.
     */
    public int virtual_sales;
    public int expire_rule;
    public PartnersBean partners;
    public int close_time_delay;
    public boolean is_distribution;
    public int item_state;
    public int per_limit_buy_hour;
    public float market_price;
    public String item_title;
    public Object item_detail;
    public ItemSkusBean item_skus;
    public PromotionsInItemBean promotions_in_item;
    public ItemCatsBean item_cats;
    public Object item_code;
    public Object pictures;
    public String picture;
    public Object expire_start;
    public Object expire_time;
    public Object additional_info;
    public boolean buy_once;
    public int sort_order;
    public Object tuan_title;
    public Object update_time;

    public static class ItemSkusBean {
        /**
         * List<?> accepts a list of any element type, but through this reference nothing except
         * null can be added.
         */
        public List<?> item_sku;
    }


    public static class ItemCatsBean {
        public List<?> item_cat;
    }


    public static class PartnersBean {
        public List<?> partner;
    }


    public static class ItemExtCatsBean {
        public List<?> item_ext_cat;
    }


    public static class IitemSpecsBean {
        public List<?> item_spec;
    }


    public static class ItemShopCatsBean {
        public List<?> item_shop_cat;
    }


    public static class ItemPropsBean {
        public List<?> item_prop;
    }


    public static class VideoListBean {
        public List<?> video;
    }

    public static class PromotionsInItemBean {
        public List<?> promotion_in_item;
    }
}
