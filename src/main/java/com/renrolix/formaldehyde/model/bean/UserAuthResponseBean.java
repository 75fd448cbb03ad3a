/*
 * Extends PackResponse with login results. user_auth_response nests the same type, so an outer
 * object can wrap an inner one that holds userid, username and the login record.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

public class UserAuthResponseBean extends PackResponse{

    public UserAuthResponseBean user_auth_response;
    public String other_user_logged_in;
    public LoginRecordBean login_record;
    public String request_id;

    public String userid;
    public String username;

    public static class LoginRecordBean {

        public String login_type;
        public String login_time;
    }
}
