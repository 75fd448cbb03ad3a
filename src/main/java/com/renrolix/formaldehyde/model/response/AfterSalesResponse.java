/*
 * Two public string fields carrying a device mac address and a user token, with no logic of their
 * own.
 */
package com.renrolix.formaldehyde.model.response;

/**
 * 售后相关数据
 */

public class AfterSalesResponse {
    public String macaddress;//当前设备macaddress
    public String usertoken;//用户token
}
