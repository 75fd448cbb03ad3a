/*
 * Describes one bound measuring device: its colour, MAC address, name, customer id and detection
 * and sync times. It implements Serializable, so it can be passed whole.
 */
package com.renrolix.formaldehyde.model.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceInfo implements Serializable {

    /**
     * color : 白色
     * last_detection_time : 2016-12-16 00:03:30
     * history_data_synchronization_time : 2016-08-16 15:01:25
     * mac_address : c4b862df2e09
     * device_name : 蓝牙
     * customer_deviceid : 1111
     * create_time : 2016-08-16 15:01:25
     */

    public String color;
    public String last_detection_time;

    /**
     * bind_device and bound_device_ids let the same class also act as the wrapper of a device-list
     * reply.
     */
    public List<DeviceInfo> bind_device;
    public DeviceInfo bound_device_ids;

    public String history_data_synchronization_time;
    public String mac_address;
    public String device_name;
    public String customer_deviceid;
    public String create_time;
}
