/*
 * Models a real-time concentration query: one measurement record with minimum, maximum and average
 * values, time span and location fields, plus the detail of the device that took it, including the
 * ids bound to it. Status strings and a field of the class's own type, which holds the nested
 * object, sit alongside.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GetRealtimeCountResponse {

    public GetRealtimeCountResponse get_realtime_count_response;
    public String code;
    public String msg;
    public String notice_result;
    public String sub_code;
    public String sub_msg;

    public RealtimeCountBean realtime_count;
    public DeviceDetailBean device_detail;
    public String request_id;

    public static class DeviceDetailBean {
        public BoundDeviceIdsBean bound_device_ids;
        public String color;
        public String create_time;
        public String customer_deviceid;
        public String device_name;
        public String history_data_synchronization_time;
        public String last_detection_time;
        public String mac_address;
    }

    public static class BoundDeviceIdsBean {
        /**
         * A device can list several bound ids, each tagged with its bind type.
         */
        public List<BoundDeviceIdBean> bound_device_id;

        public static class BoundDeviceIdBean {
            public String bind_type;
            public String device_id;

        }
    }

    public static class RealtimeCountBean {
        public String area;
        /**
         * Concentrations are doubles, and a primitive that is never set stays 0, which can't be
         * told apart from a measured zero.
         */
        public double avg_concentration;
        public String city;
        public String create_time;
        /**
         * device_num is a String here while id, user_id and place_id are ints.
         */
        public String device_num;
        public String end_time;
        public int id;
        /**
         * Typed Object, so it takes any value shape; check the runtime type before casting.
         */
        public Object ip;
        public int is_show;
        public String latitude;
        public String longitude;
        public double max_concentration;
        public double min_concentration;
        public String place;
        public int place_id;
        public String province;
        public String remark;
        public String site_detail;
        public String start_time;
        public String town;
        public int user_id;


    }
}
