/*
 * Holds the contact channels of an about screen as five plain strings.
 */
package com.renrolix.formaldehyde.model.bean;

// about information class

public class AppAboutInfo {

    public String QQ;
    public String WeiXin;
    public String Email;
    public String Weibo;
    public String Phone;
}
