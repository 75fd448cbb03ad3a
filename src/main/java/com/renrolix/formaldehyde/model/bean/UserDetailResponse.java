/*
 * Combines a user profile, today's sign-in state and a notification count in one reply.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class UserDetailResponse {

    public User user;
    public UserSignInResponseBean sign_in_statistics;

    public int notifycount;

    /**
     * Static nested, so it can be built without an outer instance, unlike OauthIdsBean and
     * OauthDetail.
     */
    public static class User {

        public String user_id;
        public String nick;
        public String real_name;
        public String sex;
        public String avatar;
        public String create_time;
        public int height;
        public String age;
        public boolean is_set_password;
        public boolean is_set_pay_password;
        public String modify_name_time;
        public String id_card;
        public String id_card_image;
        public String money;
        public String authenticated_name;
        public String city;
        public String area;
        public OauthIdsBean oauth_info_list;
        public String province;
        public String mobile;
        public String stepcount;
        public int weight;
        public String score;
        public boolean isfriend;
        public String authenticated_state;
    }

    public static class UserSignInResponseBean {

        public boolean sign_in_today;
        public int next_sign_in;
    }

    /**
     * A non-static inner class: each instance holds a reference to an enclosing UserDetailResponse
     * and needs one to be constructed.
     */
    public class OauthIdsBean{

        public List<OauthDetail> oauth_info;
    }

    /**
     * Also non-static; each entry keeps its auth type, info, metadata and creation time as
     * strings.
     */
    public class OauthDetail{
        public String auth_type;
        public String common_info;
        public String user_meta;
        public String create_time;
    }
}
