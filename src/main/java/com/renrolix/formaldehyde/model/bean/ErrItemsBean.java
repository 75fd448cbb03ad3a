/*
 * Lists items returned with errors. Each carries its title, price, stock, state, chosen SKU, a
 * result code and the SKU's key/value attributes, such as colour and size.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class ErrItemsBean {
    public List<ErrItemBean> err_item;

    public static class SkuNamesBean {
        public List<SkuNameBean> sku_name;

        /**
         * Each SkuNameBean is one attribute pair: key names the attribute and value gives the
         * choice.
         */
        public static class SkuNameBean {
            /**
             * key : 尺寸
             * value : 中号
             */

            public String key;
            public String value;
        }
    }

    public static class ErrItemBean {
        /**
         * id : 1
         * is_delete : 0
         * item_title : 美的（Midea）变频式精致高端一体式滚筒全自动洗衣机 XQG85-17WDBG（象牙白）
         * item_code :
         * price : 1.0
         * stock : 500
         * sub_title :
         * item_state : 100
         * sku_id : 2
         * picture : /uploads/exhibition/20170520_211706.png
         * result : 1
         * sku_names : {"sku_name":[{"key":"颜色","value":"白色"},{"key":"尺寸","value":"100"}]}
         */

        public int id;
        public boolean is_delete;
        public String item_title;
        /**
         * item_code and sub_title are Object, so an empty string or a null from the server binds
         * either way.
         */
        public Object item_code;
        public float price;
        public int stock;
        public Object sub_title;
        public int item_state;
        public int sku_id;
        public  String picture;
        public int result;
        /**
         * sku_names wraps the attribute list under sku_name, matching the reply's nesting.
         */
        public SkuNamesBean sku_names;
    }
}
