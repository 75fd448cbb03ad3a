/*
 * Serializable place record with double coordinates plus region names, id, title and snippet;
 * RealtimePlaceBean stores coordinates as Strings instead.
 */
package com.renrolix.formaldehyde.model.bean;

import java.io.Serializable;

public class PoiItemBean implements Serializable{

    public double latitude;
    public double longitude;
    public String provinceName;
    public String cityName;
    public String adName;
    public String businessArea;
    public String snippet;
    public String poiId;
    public String title;
}
