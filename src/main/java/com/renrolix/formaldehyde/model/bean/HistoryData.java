/*
 * Holds one stored detection record: time span, place, minimum, maximum and average
 * concentrations, and the detecting device with its bound ids. Every class here implements
 * Serializable because Java serialization needs the class of each reachable object to be
 * Serializable, so any new field type must do the same.
 */
package com.renrolix.formaldehyde.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HistoryData implements Serializable {

    public String id;
    public String user_id;
    public String device_num;
    public String province;
    public String city;
    public String area;
    public String town;
    public String create_time;
    public String start_time;
    public String end_time;
    public String longitude;
    public String latitude;
    public String place;
    public String ip;
    /**
     * Concentrations are strings here, unlike the doubles in GetRealtimeCountResponse, so parse
     * them before comparing.
     */
    public String max_concentration;
    public String min_concentration;
    public String avg_concentration;
    public String is_show;
    public String site_detail;
    public String remark;
    public DeviceDetailBean device_detail;
    /**
     * place_id is the only primitive field, so it reads 0 when never set.
     */
    public int place_id;


    public static class DeviceDetailBean implements Serializable {
        public BoundDeviceIdsBean bound_device_ids;
        public String history_data_synchronization_time;
        public String customer_deviceid;
        public String device_name;
        public String mac_address;
        /**
         * Gson fills this from the JSON key create_time.
         */
        @SerializedName("create_time")
        public String create_timeX;
        public String color;
        public String last_detection_time;

        public static class BoundDeviceIdsBean implements Serializable {
            public List<BoundDeviceIdBean> bound_device_id;

            public static class BoundDeviceIdBean implements Serializable {
                public String device_id;
                public String bind_type;

            }
        }
    }
}
