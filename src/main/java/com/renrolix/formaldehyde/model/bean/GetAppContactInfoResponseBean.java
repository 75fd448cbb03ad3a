/*
 * Maps the app contact reply nested under get_app_contact_info_response: a contact block with a
 * title, qq, appid, weixin, email, phone and weibo, plus the server time.
 */
package com.renrolix.formaldehyde.model.bean;

public class GetAppContactInfoResponseBean {

    public GetAppContactInfoResponseBean get_app_contact_info_response;

    public String request_id;
    public String server_now_time;

    public static class ContactBean {

        public String title;
        public String qq;
        public String appid;
        public String weixin;
        public String email;
        public String phone;
        public String weibo;

    }


    public ContactBean contact;
}
