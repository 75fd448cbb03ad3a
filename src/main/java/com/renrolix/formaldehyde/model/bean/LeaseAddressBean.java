/*
 * Holds a place's name, coordinate and location text as plain strings, all set through the
 * constructor with no parsing or checks.
 */
package com.renrolix.formaldehyde.model.bean;

public class LeaseAddressBean {
    public String name;
    public String coordinate;
    public String location;

    public LeaseAddressBean(String name, String coordinate, String location) {
        this.name = name;
        this.coordinate = coordinate;
        this.location = location;
    }
}
