package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class DeviceData {



    /**
     * device_id: "1001",
     * device_name: "嗅云",
     * bind_type: "dynamic_bind",///dynamic_bind bind_qrcode bind_single
     * customer_deviceid: "1001",
     * create_time: "2017-08-11 11:20:58"
     */



    public List<DeviceData> bind_device;
    public List<DeviceData> bound_device_id;
    public DeviceData bound_device_ids;

    public String device_id;

    public String bind_type;////dynamic_bind bind_qrcode bind_single

    public String customer_deviceid;

    public String device_name;

    public String create_time;


}
