/*
 * Extends PackResponse with a user's profile, credit, account and authentication fields, most of
 * them kept as strings. The user field holds another UserBean, so one shape fits both a wrapped
 * and an unwrapped reply. login_response carries a user id with its token.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

public class UserBean extends PackResponse {

    public String create_time;
    public String last_trade;
    public String last_visit;
    public BuyerCreditBean buyer_credit;
    public String id_card;
    public String id_card_image;
    public String promoted_type;
    public String trading_volume;
    public String turnover;
    public String score;
    public String system_group;
    public String is_legal;
    public String mobile;
    public String money;
    /**
     * Unlike is_set_password, this flag is a real boolean, so callers test it directly instead of
     * comparing strings.
     */
    public boolean is_set_pay_password;
    public String authenticated_time;
    public String is_supplier;
    public String authenticated_state;
    public String is_set_password;
    public String real_name;
    public String is_shopkeeper;
    public LoginResponseBean login_response;
    public String nick;
    public String sex;
    public String status;
    public String avatar;
    public String birthday;
    public String is_manager;
    public String is_staff;
    public String company_id;
    public String oauth_ids;
    public int pay_account_id;
    public String user_id;
    /**
     * Typed as Object, so callers must check its runtime type before using it.
     */
    public Object owned_suppliers;
    public String authenticated_name; // 实名认证中的真实姓名
    public String prepaid_card;   // 优惠券个数
    public String shop_id;
    public String register_type;
    public UserBean user;

    public static class BuyerCreditBean {

        public String good_num;
        public String score;
        public String total_num;
    }

    public static class LoginResponseBean {

        public String user_id;
        public String token;
    }
}
