package com.renrolix.formaldehyde.model.bean;

// customer service class

public class CustomerServiceBean {
    // user avatar
    public String avatar;

     // phone content
    public String content;

     // unread messages number
    public int unreadNum;

    /**
     * user_id is an alphanumeric string in the sample, not a number.
     */
    public String user_id;
    public String real_name;
}
