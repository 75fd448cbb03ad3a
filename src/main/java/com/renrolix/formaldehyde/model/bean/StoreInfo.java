/*
 * Describes one shop with a changeable selection flag and card and invoice strings.
 */
package com.renrolix.formaldehyde.model.bean;

public class StoreInfo {
    public String shop_id;
    public String shop_title;
    public String picture;
    public boolean isChoosed;
    public String card_id;
    public String allow_invoice;
}
