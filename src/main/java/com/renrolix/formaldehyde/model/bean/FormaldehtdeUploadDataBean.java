/*
 * Holds a reading's time, boxed Double concentration and device MAC address.
 */
package com.renrolix.formaldehyde.model.bean;

public class FormaldehtdeUploadDataBean {


    public String create_time;
    public Double concentration;
    public String macaddress;
}
