/*
 * Describes one trade with its buyer, shop, delivery, payment and rating details; money, counts
 * and flags are Strings. The trade list holds further OrderInfo records of the same shape, while
 * orders holds one goods line as a single OrderGoods. shop_basic_info groups the shop and its
 * customer-service contact. payment_info splits the payment across cash, prepaid card, balance and
 * online money.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;


public class OrderInfo {
    public String create_time;
    public String id;
    public String trade_status;
    public String fare;
    public String money;
    public String quantity;
    public String total_funds;
    public String pay_id;
    public String company_id;
    public String company_name;
    public String tracking_number;
    public String trade_type;
    public String user_id;
    public String volume;
    public OrderGoods orders;
    /**
     * Typed Object, so its runtime shape depends on whatever filled it.
     */
    public Object location_ids;
    public String transaction_type;
    public String buyer_rating;
    public String shop_name;
    public String pay_time;
    public String weight;
    public String is_delete;
    public String address;
    public String remark;
    public String nick;
    public String real_name;
    public String mobile;
    public String shipping_type;
    public String seller_rating;
    public String integral_deduction_price;
    public String parrner_id;
    public String delivery_name;
    public String credit;
    public String cash_coupon;
    public String is_coupon;
    public String cod_status;
    public List<OrderInfo> trade;
    public String invoice_title;
    public ShopBasicInfoBean shop_basic_info;
    public PaymentInfoBean payment_info;
    public String end_time;
    /**
     * Unlike most fields here, position is an int, and it reads 0 until set.
     */
    public int position;

    public static class PaymentInfoBean {


        public ExchangeRateBean exchange_rate;

        public String flow_id;
        public String prepaid_card;
        public String cash;
        public String balance;
        public String online_money;

        /**
         * The exchange rates for cash and prepaid card are Strings, like the amounts beside them,
         * so applying a rate requires parsing both.
         */
        public static class ExchangeRateBean {
            public String cash_rate;
            public String prepaid_card_rate;
        }
    }

    public static class ShopBasicInfoBean {
        public String shop_id;
        public String shop_title;
        public String picture;

        public DefaultCustomerServices default_customer_services;
        public String parent_id;
        public Object customer_services;
    }

    public static class DefaultCustomerServices {
        public String avatar;
        public String realname;
        public String user_id;
        public String user_name;
    }


}
