/*
 * Maps the item list reply nested under get_items_response and extends PackResponse. items.item
 * holds GoodInfo entries, sent together with server_now_time and total_item. In the sample, each
 * item has a default_sku_id naming one of its skus, such as item 7 with SKUs 8 and 9 and default
 * 8.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

import java.util.List;

public class GetItemsResponseBean extends PackResponse {


    /**
     * get_items_response : {"request_id":"19h6fn9doq55","server_now_time":"2017/10/19 17:54:29","items":{"item":[{"id":1,"title":"ytyuty","category_id":2,"buyer_id":1,"brand":"美的Midea","code":"333333","price":10,"pv":0,"uv":0,"stock":33,"pc_desc":"POLO 全新SUV途安L年度终极巨惠，特惠1.47万！另有现金1.4万、施华洛世奇4.7万","mobile_desc":"请您到店面谈！","is_delete":0,"sales":20,"state":100,"pic_url":"/uploads/exhibition/20170523_115459.jpg","default_sku_id":10,"skus":{"sku":[{"id":10,"exhibition_id":1,"item_id":1,"properties":[57],"properties_name":"35mm*35mm×50个","code":"","price":0,"market_price":0,"stock":0,"default_img_url":"","is_default":0}]}},{"id":7,"title":"另加尺寸","category_id":70,"buyer_id":1,"brand":"测试品牌","code":"","price":100,"pv":0,"uv":0,"stock":1000,"pc_desc":"","mobile_desc":"","is_delete":0,"sales":0,"state":100,"pic_url":"/uploads/exhibition/20170706_204835.jpg","default_sku_id":8,"skus":{"sku":[{"id":8,"exhibition_id":7,"item_id":7,"properties":[61,57],"properties_name":"50mm*50mm×50个 35mm*35mm×50个","code":"","price":10,"market_price":0,"stock":10,"default_img_url":"","is_default":0},{"id":9,"exhibition_id":7,"item_id":7,"properties":[62,57],"properties_name":"100mm*100mm×50个 35mm*35mm×50个","code":"","price":10,"market_price":0,"stock":10,"default_img_url":"","is_default":0}]}}]},"total_item":2}
     */

    public GetItemsResponseBean get_items_response;
    public String request_id;
    public String server_now_time;
    public ItemsBean items;
    /**
     * total_item is the server's count of matches, 2 in the sample; it is an int here, while other
     * list replies keep it a string.
     */
    public int total_item;

    public static class ItemsBean {

        public List<GoodInfo> item;

    }
}
