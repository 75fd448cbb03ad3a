/*
 * Maps three coupon replies with one class. Each outer key (get_cash_coupon_category_response,
 * find_cash_coupon_response, get_my_cash_coupons_response) points to another instance of this
 * class, and that inner instance holds the payload. A reply fills whichever key it uses.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class CashCouponsResponseBean {

    public CashCouponsResponseBean get_cash_coupon_category_response;

    /**
     * find_cash_coupon_response : {"request_id":"27n1p8qxfgo3","total_item":1,"cash_coupons":{"cash_coupon":{"id":110032,"shop_id":14719,"shop_name":"计量式甲醛测测仪官网","name":"","coupon_type":"global","status":"normal","relate_object_id":0,"begin_time":"","end_time":"","credit":100,"min_price":0,"range":"20161011202212","quantity":22,"per_user_max_quantity":22,"display_position":2,"code":"","use_time":0,"has_bind":0,"has_used":0}}}
     */

    public CashCouponsResponseBean find_cash_coupon_response;
    /**
     * get_my_cash_coupons_response : {"request_id":"yc1xg6y8mop6","total_item":1,"cash_coupons":{"cash_coupon":{"id":110032,"shop_id":14719,"shop_name":"计量式甲醛测测仪官网","name":"","coupon_type":"global","status":"normal","relate_object_id":0,"begin_time":"","end_time":"","credit":100.00,"min_price":0,"range":"20161011202212","quantity":22,"per_user_max_quantity":22,"display_position":2,"code":"","use_time":0,"has_bind":0,"has_used":0}}}
     */

    public CashCouponsResponseBean get_my_cash_coupons_response;
    /**
     * cashcoupon_cateogry holds a single coupon category, spelled as the server sends it.
     */
    public CashCouponBean cashcoupon_cateogry;
    public String request_id;
    public int total_item;
    /**
     * cash_coupons wraps the coupon list under cash_coupon; total_item gives the server's count.
     */
    public CashCouponsBean cash_coupons;

    public static class CashCouponsBean {
        public List<CashCouponBean> cash_coupon;
    }
}
