/*
 * Describes one buyer review of a purchased item: the buyer, the item, quantity and price, the
 * buyer's and seller's texts with their times, attached images, per-aspect ratings and the chosen
 * SKU attributes. GetItemEvaluateResponseBean lists these entries.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class EvaluateBean {
    /**
     * id : 70
     * item_id : 8
     * quantity : 1
     * item_image : /uploads/exhibition/20170521_101917.png
     * product : 水
     * price : 0.01
     * pay_time : 2017/6/6 17:04:31
     * seller_evaluate : 评论真心实意
     * seller_evaluate_time : 2017/6/6 21:17:30
     * evaluate : 水好喝
     * evaluate_time : 2017/6/7 22:59:15
     * evaluate_imgs :
     * real_name :
     * user_avatar :
     * dynamic_ratings : {"service":5,"description":4.5,"logistics_delivery":5,"seller_delivery":"5","avg_score":5}
     * sku_names : {"sku_name":[{"key":"颜色","value":"无"},{"key":"点金粉","value":"2g"}]}
     */

    public String id;
    public String user_id;
    public String nick;
    public String item_id;
    public String quantity;
    public String item_image;
    public String product;
    public String price;
    public String pay_time;
    public String seller_evaluate;
    public String seller_evaluate_time;
    public String evaluate;
    public String evaluate_time;
    public String evaluate_imgs;
    public String real_name;
    public String user_avatar;
    public DynamicRatingsBean dynamic_ratings;
    public SkuNamesBean sku_names;

    /**
     * Ratings mix types: description is a float to hold values like 4.5, while the others are
     * strings, matching seller_delivery arriving quoted in the sample.
     */
    public static class DynamicRatingsBean {
        /**
         * service : 5
         * description : 4.5
         * logistics_delivery : 5
         * seller_delivery : 5
         * avg_score : 5
         */

        public String service;
        public float description;
        public String logistics_delivery;
        public String seller_delivery;
        public String avg_score;
    }

    /**
     * SkuNamesBean wraps the attribute list under sku_name, as the reply nests it.
     */
    public static class SkuNamesBean {
        public List<SkuBean> sku_name;
    }

    /**
     * Each SkuBean is one attribute pair, such as key 颜色 with value 无.
     */
    public static class SkuBean {
        /**
         * key : 颜色
         * value : 无
         */

        public String key;
        public String value;
    }


}
