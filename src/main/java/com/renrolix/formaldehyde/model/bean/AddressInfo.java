/*
 * Holds one delivery address as public fields named like the server's JSON keys, keeping each
 * place name beside its matching id string.
 */
package com.renrolix.formaldehyde.model.bean;

public class AddressInfo {

    /**
     * id : 2
     * is_default : false
     */

    public int id;
    public String name;
    public String area;
    public String city;
    public String province;
    public String street;
    public String town;
    public String detail;
    public String mobile;
    public boolean is_default;
    public String create_time;
    public String area_id;
    public String city_id;
    public String town_id;
    public String province_id;
}
