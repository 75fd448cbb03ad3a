/*
 * Serializable saved place with name, address, region parts and String coordinates; is_default
 * reads false and id reads 0 until set.
 */
package com.renrolix.formaldehyde.model.bean;

import java.io.Serializable;


public class RealtimePlaceBean implements Serializable {

    public String place_name;
    public String place_address;
    public String latitude;
    public String longitude;
    public boolean is_default;
    public int id;
    public String province;
    public String city;
    public String area;
    public String town;
}
