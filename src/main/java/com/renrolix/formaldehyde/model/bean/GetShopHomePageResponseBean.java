/*
 * Models a shop home page with banners, ads, items, subjects and limits, nested under a field of
 * the same class and extending PackResponse.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

import java.util.List;

public class GetShopHomePageResponseBean extends PackResponse{

    public Object notice_result;
    public BannersBean banners;
    /**
     * code, msg, sub_code, sub_msg and notice_result are Object here, unlike the String status
     * fields of sibling responses, so read them with a type check.
     */
    public Object code;
    public Object msg;
    public AdsBean ads;
    public GetShopHomePageResponseBean get_shop_home_page_response;
    public ItemsBean items;
    public String request_id;
    public SubjectsBean subjects;
    /**
     * server_now_time is a long here, while sibling responses keep it as a String.
     */
    public long server_now_time;
    public Object sub_code;
    public Object sub_msg;
    public LimitsBean limits;

    public static class ItemsBean {
        public List<ItemBean> item;

    }
}
