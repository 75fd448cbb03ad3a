/*
 * Describes one shop: identity, status flags, contact and address, ratings, feedback counts,
 * certification and the shopkeeper's user profile. Flags, counts and times are Strings, so code
 * that tests or sums them must parse them first. Many fields are typed Object, which leaves their
 * runtime shape to whatever filled them and calls for type checks before use. The nested classes
 * group the default customer-service contact, the shopkeeper detail with its buyer credit, the
 * per-aspect scores and the feedback totals.
 */
package com.renrolix.formaldehyde.model.bean;


public class ShopInfo {
    public String id;
    public String company_id;
    public String user_id;
    public String title;
    public String cat_id;
    public String picture;
    public String is_open;
    public String phone;
    public String address;
    public String shop_type;
    public String is_display;
    public String is_enabled;
    public String create_time;
    public String modify_time;
    /**
     * This field and the other Object fields give no element type, so reading one as a list or map
     * needs an instanceof check first.
     */
    public Object customer_services;
    public Object location;
    public Object coordinate;
    public Object banner;
    public Object bulletin;
    public Object hours;
    public Object contacts;
    public String shopkeeper_id;
    public Object main_item_cats;
    public Object child_shops;
    public Object home_url;
    public Object domain;
    public ShopkeeperDetailBean shopkeeper_detail;
    public String article_count;
    public String certified_time;
    public String delivery_time;
    public String allow_invoice;
    public String certification_status;
    public ScoreBean score;
    public FeedBackBean feed_back;
    public String goods_count;
    public String praise_quantity;
    public String bad_quantity;
    public String medium_quantity;
    public Object certified_photos;
    public Object business_license;
    public Object description;
    /**
     * shopkeeper is a plain String, while shopkeeper_detail carries the full profile and
     * shopkeeper_id the id.
     */
    public String shopkeeper;
    public Object summary;
    public DefaultCustomerServices default_customer_services;

    /**
     * Has the same fields as ShopResponse.DefaultCustomerServices and
     * OrderInfo.DefaultCustomerServices but is a separate type, so values must be copied field by
     * field between them.
     */
    public static class DefaultCustomerServices {
        public String user_id;
        public String user_name;
        public String realname;
        public String avatar;
    }


    public static class ShopkeeperDetailBean {

        public Object oauth_info_list;
        public String user_id;
        public String nick;
        public String sex;
        public String age;
        public String height;
        public Object avatar;
        public String create_time;
        public String status;
        public String is_set_password;
        public String is_set_pay_password;
        public String system_group;
        public String user_type;
        public String register_type;
        public String company_id;
        public String last_visit;
        public String last_trade;
        public String is_supplier;
        public String is_shopkeeper;
        public String turnover;
        public String is_legal;
        public String weight;
        public String feedback_time;
        public String authenticated_time;
        public String authenticated_state;
        public String shop_id;
        public String trading_volume;
        public String score;
        public String is_manager;
        public String is_staff;
        public String prepaid_card;
        public String money;
        public Object real_name;
        public Object owned_suppliers;
        public BuyerCreditBean buyer_credit;

        public static class BuyerCreditBean {

            public String good_num;
            public String score;
            public String total_num;
        }
    }

    /**
     * avg_score and the per-aspect scores are Strings, so averaging or comparing them requires
     * parsing to numbers first.
     */
    public static class ScoreBean {

        public String logistics_delivery;
        public String seller_delivery;
        public String service;
        public String description;
        public String avg_score;
    }



    public static class FeedBackBean {
        public String total_num;
        public String score;
        public String good_num;
    }


}
