/*
 * Describes one cart entry with its product, a product list, shop data and item promotions. item
 * holds further ShoppingCard entries, so one object can nest a whole group of entries.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;


public class ShoppingCard {


    public String card_id;
    public int quantity;
    public String is_delete;
    public String delivery;
    public String shop_name;
    public ProductInfo item_info;
    public String volume;
    public String weight;
    public List<ProductInfo> item_infos;
    public StoreInfo associated_shop_info;
    public ItemPromotionsBean item_promotions;
    public List<ShoppingCard> item;


    public static class ItemPromotionsBean {
        public List<ItemPromotionBean> item_promotion;

        public static class ItemPromotionBean {

            public String name;
            public Object description;
            public String end_time;
            public String activity_id;
            public String shop_id;
            public String start_time;
            /**
             * item_promo_price is a String here but a float in ProductInfo.
             */
            public String item_promo_price;
        }
    }
}
