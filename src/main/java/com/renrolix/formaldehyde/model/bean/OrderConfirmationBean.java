/*
 * Carries sku ids, quantities and prices as either lists or arrays, plus a map of GoodInfo lists.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;
import java.util.Map;

public class OrderConfirmationBean {

    public List<String> skuids;
    public List<String> quantitys;
    public List<String> prices;

    public String[] sku;
    public String[] qua;
    public String[] pri;

    public Map<String, List<GoodInfo>> maps;

    /**
     * Keeps the caller's references, not copies; the array fields stay null.
     */
    public OrderConfirmationBean(List<String> sku, List<String> qua, List<String> pri, Map<String, List<GoodInfo>> map) {
        this.skuids = sku;
        this.quantitys = qua;
        this.prices = pri;
        this.maps = map;
    }

    /**
     * Fills only the array fields; the list fields stay null.
     */
    public OrderConfirmationBean(String[] sku, String[] qua, String[] pri, Map<String, List<GoodInfo>> map) {
        this.sku = sku;
        this.qua = qua;
        this.pri = pri;
        this.maps = map;
    }

}
