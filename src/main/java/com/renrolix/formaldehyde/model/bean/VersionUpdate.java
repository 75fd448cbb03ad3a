/*
 * Describes one update record whose version and times stay as strings, so comparing them is left
 * to callers.
 */
package com.renrolix.formaldehyde.model.bean;

public class VersionUpdate {

    public String id;
    public String sys_id;
    public String type;
    public String title;
    public String version;
    public String url;
    public String note;
    public String create_time;
    public String update_time;
}
