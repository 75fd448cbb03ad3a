/*
 * Describes one shop item in full: titles, prices, stock, sale and shelf times, deposit and staged
 * payment terms, SKUs, specs, properties, categories, videos, share text, scores and promotions.
 * Most scalars are strings, so numbers need parsing before arithmetic. Nested collections follow
 * one shape, a wrapper class holding a single list: item_skus wraps ItemSKU entries, and
 * iitem_specs wraps specs whose values wrap SpecInfo entries. Gson's SerializedName maps a few
 * Java fields to JSON keys with other names.
 */
package com.renrolix.formaldehyde.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodInfo {

    /**
     * Keeps the iitem_specs spelling; the chain runs IitemSpecsBean, ItemSpecBean, ValuesBean,
     * then SpecInfo.
     */
    public IitemSpecsBean iitem_specs;
    public String type;
    public ItemDepositBean item_deposit;
    public String coupon_template_id;
    public String expire_days;
    public String expire_rule;
    public String expire_time;
    public String freight_template_id;
    public String id;
    public String item_state;
    public String item_title;
    public String market_price;
    public String picture;
    public String pictures;
    public String price;
    public String sale_type;
    public String sales;
    public String shop_id;
    public String shop_name;
    public String stock;
    public ItemPropBean item_props;
    public VideoList video_list;
    /**
     * Typed Object, like the seo and ext-category fields below, so it takes any value shape; check
     * the runtime type before casting.
     */
    public Object item_shop_cats;
    public String price_range;
    public String close_time_delay;
    public String company_id;
    public String item_detail;
    public String reservation_msg;
    public String on_shelf_time;
    public String off_shelf_time;
    public String buy_limit;
    public String is_distribution;
    public String is_timed;
    public String distribution_template_id;
    /**
     * The only boolean among the top-level flags; is_distribution, is_timed, is_delete,
     * is_recommend and has_sku stay strings.
     */
    public boolean is_support_reservation;
    public String volume;
    public String is_delete;
    public String weight;
    public String integral_limit;
    public String inventory_count;
    public String has_sku;
    public String sub_title;
    public String sort_order;
    public String is_recommend;
    public String integral_quantity;
    public String mobile_detail;
    public String out_url;
    public String per_limit_buy_hour;
    public String update_time;
    public String views;
    public Object seo_description;
    public Object seo_keyword;
    public Object seo_title;
    public GoodsStagePaymentBean goods_stage_payment;
    public ItemScoreBean item_score;
    public PartnersBean partners;
    public ItemCatsBean item_cats;
    public ShareInfo share_info;
    public Object item_ext_cats;
    public Object original_item_ext_cats;
    public PromotionsInItemBean promotions_in_item;

    public ItemSkusBean item_skus;

    /**
     * Non-static, as ShareInfo is, so instances belong to an enclosing GoodInfo; Video nests one
     * level deeper in the same way.
     */
    public class VideoList {
        public List<Video> video;

        public class Video {
            public String video_id;
            public String snapshot;
            public String title;

        }
    }

    public class ShareInfo{
        public String description;
        public String image_url;
        public String title;
    }

    /**
     * Serializable, as are the promotion classes that reference it, because Java serialization
     * needs every reachable class to be.
     */
    public static class SkuPricesBean implements Serializable {
        public List<SkuPriceBean> sku_price;

        public static class SkuPriceBean implements Serializable {
            public String cheap;
            public String selling_price;
            public String sku_id;
        }
    }

    public static class PromotionsInItemBean implements Serializable {
        public List<PromotionInItemBean> promotion_in_item;

        public static class PromotionInItemBean implements Serializable {
            public String activity_id;
            public Object description;
            public String end_time;
            public String item_description;
            /**
             * Gson fills this from the JSON key item_detail; the X suffix exists only in Java, so
             * renaming the field keeps the mapping, but changing the annotation does not.
             */
            @SerializedName("item_detail")
            public Object item_detailX;
            public String item_id;
            public String item_images;
            public String item_integral_limit;
            public String item_integral_quantity;
            public String item_promo_price;
            @SerializedName("item_title")
            public String item_titleX;
            public String max_stock;
            public String name;
            public String original_price;
            public String selling_price_range;
            @SerializedName("shop_id")
            public String shop_idX;
            /**
             * Per-SKU prices within this promotion, each keyed by sku_id.
             */
            public SkuPricesBean sku_prices;
            public String start_time;
        }
    }

    public static class SpecNamesBean {
        public List<SpecNameBean> spec_name;

        public static class SpecNameBean {
            public String key;
            public String value;
        }
    }

    public static class SpecIdsBean {
        public List<String> spec_id;
    }

    public static class ItemScoreBean {

        public String avg_score;
        public String service;
        public String seller_delivery;
        public String logistics_delivery;
        public String description;
    }
    public static class PartnersBean {
        public List<String> partner;

    }


    public static class GoodsStagePaymentBean {
        /**
         * Read from the JSON key type; ItemDepositBean uses the same mapping.
         */
        @SerializedName("type")
        public String typeX;
        public boolean is_refund;
        /**
         * Wraps the installment list, whose own field is also named payment_info, so the JSON
         * nests a key of that name twice.
         */
        public PaymentInfoBeans payment_info;
    }

    public static class PaymentInfoBeans {
        public List<PaymentInfoBean> payment_info;

        public static class PaymentInfoBean {
            public String money;
            /**
             * sort is a string, so ordering installments numerically by it needs parsing.
             */
            public String sort;
            public String pay_time;

        }
    }

    public static class ItemDepositBean {
        @SerializedName("type")
        public String typeX;
        public String deposit_amount;
    }


    public static class ItemSkusBean {
        public List<ItemSKU> item_sku;


    }

    public static class ValuesBean {
        public List<SpecInfo> value;
    }

    public static class IitemSpecsBean {
        public List<ItemSpecBean> item_spec;

        public static class ItemSpecBean {
            public String id;
            public String name;
            /**
             * Each spec's options, wrapped once more in ValuesBean.
             */
            public ValuesBean values;
        }
    }


    public static class ItemCatsBean {
        public List<ItemCatBean> item_cat;

        public static class ItemCatBean {
            public String id;
            public String name;

        }
    }


}
