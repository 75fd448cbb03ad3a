/*
 * Pairs an item id with that item's total price, both supplied through the constructor.
 */
package com.renrolix.formaldehyde.model.bean;

public class ItemInfo {
    public int item_id;//商品id
    public  double item_total_price;//商品总价

    public ItemInfo(int item_id, double item_total_price) {
        this.item_id = item_id;
        this.item_total_price = item_total_price;
    }
}
