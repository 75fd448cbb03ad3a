/*
 * Builds the request arguments for an express-fee quote: the goods bought, gifts, the delivery
 * destination and a shop-level promotion id. Callers create a BuyGoods entry per item and SKU,
 * then pass the list to the constructor.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

/**
 * POJO class to hold request parameters of get express price
 */

public class ExpressFeePriceArgs {
    public List<BuyGoods> goods_info;
    public List<TradeGiftJson> gifts;
    public String delivery;
    public int promotions_activity_id_in_shop;

    /**
     * create express price instance
     * @param goods_info purchased goods
     * @param delivery delivery destination
     * @param promotions_activity_id_in_shop promotions_activity_id_in_shop
     */
    public ExpressFeePriceArgs(List<BuyGoods> goods_info, String delivery, int promotions_activity_id_in_shop) {
        this.goods_info = goods_info;
        this.delivery = delivery;
        this.promotions_activity_id_in_shop = promotions_activity_id_in_shop;
        this.gifts = gifts;
    }

    /**
     * Renders each field as name=value inside braces and quotes delivery; lists print through
     * their own toString, and BuyGoods has no override, so its entries show as the default object
     * text.
     */
    @Override
    public String toString() {
        return "{" +
                "goods_info=" + goods_info +
                ", delivery='" + delivery + '\'' +
                ", promotions_activity_id_in_shop=" + promotions_activity_id_in_shop +
                ", gifts=" + gifts +
                '}';
    }

    // purchase good class
    public static class BuyGoods{
        /**
         * Short form for ordinary purchases; is_gift and is_coupon keep their default value,
         * false.
         */
        public BuyGoods(int item_id, int quantity, int sku_id, int promotions_activity_id_in_item){
            this.item_id = item_id;
            this.quantity = quantity;
            this.sku_id = sku_id;
            this.promotions_activity_id_in_item = promotions_activity_id_in_item;
        }

        /**
         * Full form for lines that are gifts or coupons; it sets both flags explicitly.
         */
        public BuyGoods(int item_id, int quantity, int sku_id, int promotions_activity_id_in_item, boolean isGift, boolean isCoupon){
            this.item_id = item_id;
            this.quantity = quantity;
            this.sku_id = sku_id;
            this.promotions_activity_id_in_item = promotions_activity_id_in_item;
            this.is_gift = isGift;
            this.is_coupon = isCoupon;
        }

        /**
         * promotions_activity_id_in_item is the item-level promotion, and the outer class holds
         * the shop-level one.
         */
        public int item_id;
        public int quantity;
        public int sku_id;
        public boolean is_gift;
        public boolean is_coupon;
        public int promotions_activity_id_in_item;
    }

    // purchase gift class
    public static class TradeGiftJson {
        /**
         * Names one gift by gift_id and sku_id; is_coupon marks a gift that is a coupon.
         */
        public TradeGiftJson(int gift_id, int sku_id, boolean is_coupon){
            this.gift_id = gift_id;
            this.is_coupon = is_coupon;
            this.sku_id = sku_id;
        }
        public int gift_id;
        public int sku_id;
        public boolean is_coupon;
    }

}
