/*
 * Holds one banner entry, and every field, including sort and display, is a raw string.
 */
package com.renrolix.formaldehyde.model.bean;

public class TrendsBanner {

    public String id;
    public String parent_id;
    public String sort;
    public String text_type;
    public String title;
    public String image;
    public String hyper_link;
    public String module_flag;
    public String display;

}
