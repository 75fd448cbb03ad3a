/*
 * Groups the items of one shop's order with that order's delivery, message, invoice and coupon
 * choices.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class SubmitMultiOrderInfo {
    public String shop_id;
    public String shop_name;
    public String item_id;
    public List<SubmitMultiOrderItemInfo> item_lists;
    public String delivery;
    /**
     * Stored apart from item_lists, and nothing here keeps it in step with their counts.
     */
    public int goodCounts;
    public String buyerMessage;
    public String invoiceContent;
    public String cashcoupon;
    public String cashCouponId;
    public String items;

    public boolean isNeedInvoice;

    public float totalPriceEveryShop;//每个订单的总金额
}
