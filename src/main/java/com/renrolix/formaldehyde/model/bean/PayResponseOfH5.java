/*
 * Flat holder of seven String fields: id, tel, sum_price, days, price, good_id and goodstype.
 */
package com.renrolix.formaldehyde.model.bean;


public class PayResponseOfH5  {
    public String id;
    public String tel;
    public String sum_price;
    public String days;
    public String price;
    public String good_id;
    public String goodstype;
}
