/*
 * Maps the item booking list reply nested under get_item_book_list_response. Each ItemBookBean
 * records who booked which item and SKU, at which shop and company, with quantity, status and
 * time.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GetItemBookListResponseBean {

    public GetItemBookListResponseBean get_item_book_list_response;
    public String request_id;
    public ItemBooksBean item_books;
    public String total_item;

    public static class ItemBooksBean {
        public List<ItemBookBean> item_book;

        public static class ItemBookBean {
            /**
             * id : 113
             * item_id : 1
             * item_title : 美的（Midea）变频式精致高端一体式滚筒全自动洗衣机 XQG85-17WDBG（象牙白）
             * shop_id : 255
             * status : pending
             * create_time : 2017-11-01 21:04:24
             * sku_id : 1
             * company_id : 10
             * quantity : 1
             */

            public String id;
            public String user_id;
            public String item_id;
            public String item_title;
            public String user_name;
            public String mobile;
            public String shop_id;
            public String status;
            public String create_time;
            public String sku_id;
            public String company_id;
            public String quantity;
        }
    }
}
