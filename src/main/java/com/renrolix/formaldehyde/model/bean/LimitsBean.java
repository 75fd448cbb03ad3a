/*
 * Wraps a list of limited items. Each item has float prices, a double integral_limit, String start
 * and end times and an optional deposit sub-object.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;


public class LimitsBean {


    public List<LimitBean> limit;

    public static class LimitBean {

        public int id;
        public String itemtitle;
        public String picture;
        public float market_price;
        public float price;
        public float original_price;
        public int goodsid;
        public String start_time;
        public String end_time;
        public String type;
        public double integral_limit;
        public int activityid;
        public ItemDepositBean item_deposit;

        /**
         * Declared static, so it can be created without an enclosing LimitBean instance.
         */
        public static class ItemDepositBean {

            public int type;
            public float deposit_amount;
        }
    }
}
