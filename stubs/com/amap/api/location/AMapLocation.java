// Stand-in for AMap's location SDK (com.amap.api.location): hands on to Android's LocationManager and Geocoder; AMap's servers are out of reach here.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * A fix from LocationManager with the address fields of its Geocoder address ("" when unknown).
 * A failure has no position, a non-zero error code and an error info.
 */
public class AMapLocation extends Location {
    int errorCode;
    String errorInfo;
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String address = "";
    private String adCode = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    void setAddress(Address a) {
        province = text(a.getAdminArea());
        city = text(a.getLocality());
        district = text(a.getSubLocality());
        street = text(a.getThoroughfare());
        streetNum = text(a.getSubThoroughfare());
        address = text(a.getAddressLine(0));
        // Android's Address has no area code; its postal code stands in for it.
        adCode = text(a.getPostalCode());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAddress() {
        return address;
    }

    public String getAdCode() {
        return adCode;
    }
}
