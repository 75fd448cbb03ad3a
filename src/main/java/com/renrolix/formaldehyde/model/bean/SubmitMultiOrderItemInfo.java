/*
 * Carries one order line: the item, SKU, shop, count, coupon, points and activity fields.
 */
package com.renrolix.formaldehyde.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and adding or
 * removing fields makes earlier serialized instances unreadable.
 */
public class SubmitMultiOrderItemInfo implements Serializable {
    public String item_id;
    public String item_title;
    public String price;
    public String item_pic;

    public String shop_id;
    public String shop_name;
    public int item_count;

    public String item_sku_id;
    public String item_sku_str;


    public String card_id;//优惠劵id

    public String item;
    /**
     * 使用积分时的金额
     */
    public float dedcution;



    public int totalIntegral;

    public String integral_limit;
    public String integral_quantity;

    public int activity_id;


    public SoosoaInfo soosoaInfo;
}
