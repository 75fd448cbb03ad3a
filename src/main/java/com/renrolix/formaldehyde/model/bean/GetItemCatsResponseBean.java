/*
 * Maps the item category reply nested under get_item_cats_response; the categories come as one
 * flat list and form a tree through parent_id.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GetItemCatsResponseBean {

    /**
     * get_item_cats_response : {"request_id":"1ju2rozj31tz","item_cats":{"item_cat":[{"id":1,"sort":0,"name":"家用电器","parent_id":0,"sku_count":39,"item_count":0,"display":true},{"id":37,"sort":0,"name":"冰箱/冰柜","parent_id":1,"sku_count":5,"item_count":0,"display":true},{"id":78,"sort":0,"name":"双门冰箱","parent_id":37,"sku_count":1,"item_count":0,"display":true}]}}
     */

    public GetItemCatsResponseBean get_item_cats_response;
    public String request_id;
    public ItemCatsBean item_cats;

    public static class ItemCatsBean {

        public List<ItemCatBean> item_cat;

        /**
         * In the sample, 1 has parent 0, 37 has parent 1 and 78 has parent 37, giving three
         * levels; display and the counts are strings.
         */
        public static class ItemCatBean {
            /**
             * id : 1
             * sort : 0
             * name : 家用电器
             * parent_id : 0
             * sku_count : 200
             * item_count : 0
             * display : true
             */

            public String id;
            public String sort;
            public String name;
            public String parent_id;
            public String sku_count;
            public String item_count;
            public String display;
        }
    }
}
