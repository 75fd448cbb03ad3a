/*
 * Holds one reading: its creation time text and its concentration.
 */
package com.renrolix.formaldehyde.model.bean;

public class DataBean {

    /**
     * create_time : 2016-11-13 10:05:48
     * concentration : 0
     */

    public String create_time;
    public double concentration;
}
