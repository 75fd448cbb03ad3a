package com.renrolix.formaldehyde.model.bean;

public class CashCouponCateogryWithReceiveStatusBean {

    /**
     * id : 121619
     * shop_name : 计量式甲醛测测仪官网
     * name :
     * coupon_type : global
     * status : normal
     * begin_time :
     * end_time :
     * credit : 100.00
     * min_price : 0.00
     * quantity : 100
     * per_user_max_quantity : 100
     * display_position : 2
     * has_bind : 0
     * has_received : 0
     * has_used : 0
     */
    public String id;
    public String shop_name;
    public String name;
    public String coupon_type;
    public String status;
    public String begin_time;
    public String end_time;
    public String credit;
    public String min_price;
    public String quantity;
    public String per_user_max_quantity;
    public String display_position;
    /**
     * Flags arrive as numbers such as 0 or 1 but are held as Strings, so test them by string
     * value, not as booleans.
     */
    public String has_bind;
    public String has_received;
    public String has_used;


}
