/*
 * One class stands for several levels of an SKU payload: the list holder, each SKU, its spec
 * wrappers, and key and value pairs. An instance fills only the fields of its own level, and the
 * rest stay null.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class ItemSKU {

    public String price;
    public String stock;
    public String sku_code;
    public String market_price;
    public String id;
    public Object additional_info;
    public String images;
    public ItemSKU spec_ids;
    public String spec_ids_str;
    public ItemSKU spec_names;
    public List<String> spec_id;
    public List<ItemSKU> sku_name;
    public List<ItemSKU> item_sku;
    public String key;
    public String value;
}
