/*
 * Models an item detail result: the item, a server timestamp and the user's association with it,
 * nested under get_item_response.
 */
package com.renrolix.formaldehyde.model.bean;

public class GoodDetailResponse {

    public String request_id;
    public String server_now_time;
    public GoodDetailResponse get_item_response;
    public GoodInfo item;
    public UserAssociation user_association;


    /**
     * Non-static, so each instance is tied to an enclosing GoodDetailResponse.
     */
    public class UserAssociation {
        public String collected_time;
    }
}
