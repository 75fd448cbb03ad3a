/*
 * Describes one cart product with ids, prices, stock and purchase limits, plus sku key-value pairs
 * under sku_info.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class ProductInfo {
    public String item_id;
    public String card_id;
    public String shop_id;
    public String product;
    public String image;
    public String market_price;
    /**
     * price and item_promo_price are floats while market_price is a String, so comparing them
     * requires parsing.
     */
    public float price;
    public String sku_id;
    public int count;
    public String item_state;
    public float item_promo_price;
    public int activity_id;
    public String max_store;
    public String fare_template_id;
    public String integral_limit;
    public String buy_limit;
    public String integral_quantity;

    public boolean is_failure;

    public SkuInfoBeanX sku_info;

    public int position;

    /**
     * isEditting and isChoosed use camel case, unlike the other fields, and read false until set.
     */
    public boolean isEditting;
    public boolean isChoosed;

    public static class SkuInfoBeanX {
        public List<SkuInfoBean> sku_info;

        public static class SkuInfoBean {
            public String key;
            public String value;
        }
    }
}
