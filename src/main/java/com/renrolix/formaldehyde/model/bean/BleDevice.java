package com.renrolix.formaldehyde.model.bean;

public class BleDevice {

    /**
     * color : 绿色
     * mac_address : 00b084eed317
     * device_name : 嗅云
     * customer_deviceid : 2000001
     * create_time : 2018/3/4 22:34:14
     */

    public String color;
    /**
     * The sample MAC address is twelve hex digits with no separators.
     */
    public String mac_address;
    public String device_name;
    public String customer_deviceid;
    public String create_time;
}
