/*
 * Extends PackResponse with one nested certification query result. Unlike the sibling beans, it
 * keeps every field private behind getters and setters. The outer accessors expose the nested bean
 * as a whole, and the nested bean offers one plain accessor pair per field it exposes. Every one
 * of its fields, including passed and server_now_time, is a string, so callers interpret the
 * content themselves.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

public class ZhimaQueryBean extends PackResponse {

    private GetAlipayZhimaCertificationQueryResponseBean get_alipay_zhima_certification_query_response;

    /**
     * Returns the stored reference as is, which stays null until the setter fills it.
     */
    public GetAlipayZhimaCertificationQueryResponseBean
    getGet_alipay_zhima_certification_query_response() {
        return get_alipay_zhima_certification_query_response;
    }

    /**
     * Stores the reference without copying it, so later changes to the passed bean show through.
     */
    public void setGet_alipay_zhima_certification_query_response(
            GetAlipayZhimaCertificationQueryResponseBean
            get_alipay_zhima_certification_query_response) {
        this.get_alipay_zhima_certification_query_response =
                get_alipay_zhima_certification_query_response;
    }

    /**
     * Static nested, so it can be created without an outer ZhimaQueryBean.
     */
    public static class GetAlipayZhimaCertificationQueryResponseBean {
        private String request_id;
        private String channel_statuses;
        private String identity_info;
        private String passed;
        private String server_now_time;
        private String attribute_info;

        public String getAttribute_info() {
            return attribute_info;
        }

        public void setAttribute_info(String attribute_info) {
            this.attribute_info = attribute_info;
        }

        public String getChannel_statuses() {
            return channel_statuses;
        }

        public void setChannel_statuses(String channel_statuses) {
            this.channel_statuses = channel_statuses;
        }

        public String getIdentity_info() {
            return identity_info;
        }

        public void setIdentity_info(String identity_info) {
            this.identity_info = identity_info;
        }

        /**
         * Returns the raw string; nothing here converts it to a boolean.
         */
        public String getPassed() {
            return passed;
        }

        public void setPassed(String passed) {
            this.passed = passed;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }

    }
}
