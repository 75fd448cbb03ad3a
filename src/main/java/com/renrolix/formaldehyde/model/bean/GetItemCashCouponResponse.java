/*
 * Maps an item's coupon reply nested under get_item_cash_coupon_response. Its list holds
 * CashCouponCateogryWithReceiveStatusBean entries, which add has_bind, has_received and has_used
 * flags to each coupon category.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GetItemCashCouponResponse {


    /**
     * get_item_cash_coupon_response : {"request_id":"bz7z23xypr1g","cash_coupon_cateogries_with_receive_status":{"cash_coupon_cateogry_with_receive_status":[{"id":121619,"shop_name":"计量式甲醛测测仪官网","name":"","coupon_type":"global","status":"normal","begin_time":"","end_time":"","credit":100,"min_price":0,"quantity":100,"per_user_max_quantity":100,"display_position":2,"has_bind":0,"has_received":1,"has_used":0}]}}
     */

    public GetItemCashCouponResponse get_item_cash_coupon_response;
    public String request_id;

    public CashCouponCateogriesWithReceiveStatusBean cash_coupon_cateogries_with_receive_status;

    /**
     * The wrapper is needed because the reply nests the list one level down, under
     * cash_coupon_cateogry_with_receive_status, spelled as the server sends it.
     */
    public static class CashCouponCateogriesWithReceiveStatusBean {


        /**
         * cash_coupon_cateogry_with_receive_status : [{"id":121619,"shop_name":"计量式甲醛测测仪官网","name":"","coupon_type":"global","status":"normal","begin_time":"","end_time":"","credit":100,"min_price":0,"quantity":100,"per_user_max_quantity":100,"display_position":2,"has_bind":0,"has_received":1,"has_used":0}]
         */

        public List<CashCouponCateogryWithReceiveStatusBean> cash_coupon_cateogry_with_receive_status;


    }
}
