/*
 * Flat holder for one goods entry, with price kept as a String beside a float discount and an int
 * gold.
 */
package com.renrolix.formaldehyde.model.bean;

public class MallInfo {


    public int gold;
    public String price;
    public float discount;
    public String imgurl;
    public String goodsname;
    public String subtitle;
    public int goodsid;

}
