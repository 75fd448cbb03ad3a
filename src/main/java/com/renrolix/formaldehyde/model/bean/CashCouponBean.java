/*
 * Describes one cash coupon from the shop's coupon replies, with its shop, status, value, limits,
 * binding state and usage state.
 */
package com.renrolix.formaldehyde.model.bean;

public class CashCouponBean {

    /**
     * id : 110032
     * shop_id : 14719
     * shop_name : 计量式甲醛测测仪官网
     * name :
     * status : normal
     * relate_object_id : 0
     * begin_time :
     * end_time :
     * credit : 100.00
     * min_price : 0.00
     * range : 20161011202212
     * quantity : 22
     * per_user_max_quantity : 22
     * display_position : 2
     * code :
     * use_time : 0
     */

    public String id;
    public String shop_id;
    public String shop_name;
    public String name;
    public String status;
    public String relate_object_id;
    public String begin_time;
    public String end_time;
    /**
     * credit and min_price are strings such as "100.00" and "0.00", so callers parse them before
     * doing arithmetic.
     */
    public String credit;
    public String min_price;
    public String range;
    public String quantity;
    public String per_user_max_quantity;
    public String display_position;
    public String code;
    public String use_time;

    /**
     * has_bind, has_used and the bind fields are strings too, so flags arrive as text values like
     * 0.
     */
    public String has_bind;
    public String bind_time;

    public String has_used;
    public String order_id;
    public String bind_user_id;
    public String bind_user_name;

    public String use_custom;
}
