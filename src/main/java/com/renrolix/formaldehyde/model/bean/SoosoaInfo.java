/*
 * Bundles money, item id, sku id and an optional currency. Because only these two constructors are
 * declared, Java provides no no-argument constructor.
 */
package com.renrolix.formaldehyde.model.bean;


public class SoosoaInfo {

    public int money;
    public int item_id;
    public int sku_id;
    public String currency;

    /**
     * Leaves currency null.
     */
    public SoosoaInfo(int money, int item_id, int sku_id) {
        this.money = money;
        this.item_id = item_id;
        this.sku_id = sku_id;
    }


    public SoosoaInfo(String currency,int money, int item_id, int sku_id) {
        this.currency = currency;
        this.money = money;
        this.item_id = item_id;
        this.sku_id = sku_id;
    }
}
