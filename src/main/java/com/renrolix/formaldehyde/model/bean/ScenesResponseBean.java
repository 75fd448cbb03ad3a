/*
 * Holds a list of saved places under realtime_places, with status fields code, msg, sub_code,
 * sub_msg and request_id; the same shape may also sit inside get_realtime_place_list_response. It
 * extends PackResponse and, like its nested holder, implements Serializable.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

import java.io.Serializable;
import java.util.List;


public class ScenesResponseBean extends PackResponse implements Serializable{

    public ScenesResponseBean get_realtime_place_list_response;

    public RealtimePlacesBean realtime_places;

    public String code;
    public String msg;
    public String sub_code;
    public String sub_msg;
    public Object notice_result;
    public String request_id;

    public static class RealtimePlacesBean implements Serializable{
        public List<RealtimePlaceBean> realtime_place;
    }
}
