package io.rong.imkit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The goods in a goods card, copied from the app's GoodInfo. Prices are strings as the server sends
 * them; only the first promotion of the goods is kept.
 */
public class GoodsInfo implements Serializable {

    public String itemId;
    public String item_title;
    public String price;
    public String picture;
    public String market_price;
    public String type;
    public String price_range;
    public ItemDepositBean item_deposit;
    public PromotionInItemBean promotion_in_item;

    public static class ItemDepositBean implements Serializable {
        @SerializedName("type")
        public String typeX;
        public String deposit_amount;
    }

    public static class PromotionInItemBean implements Serializable {
        public String activity_id;
        public String end_time;
        public String selling_price_range;
        public String original_price;
        public String item_promo_price;
        public SkuPricesBean sku_prices;
    }

    public static class SkuPricesBean implements Serializable {
        public List<SkuPriceBean> sku_price;

        public static class SkuPriceBean implements Serializable {
            public String selling_price;
            public String cheap;
            public String sku_id;
        }
    }
}
