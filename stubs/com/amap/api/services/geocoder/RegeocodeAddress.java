// Stand-in for AMap's search SDK (com.amap.api.services): hands on to Android's Geocoder; AMap's servers are out of reach here.
package com.amap.api.services.geocoder;

import android.location.Address;

/**
 * The parts of a Geocoder address; every part is "" when the Geocoder had none.
 */
public class RegeocodeAddress {
    private String formatAddress = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";

    RegeocodeAddress(Address a) {
        if (a != null) {
            formatAddress = text(a.getAddressLine(0));
            province = text(a.getAdminArea());
            city = text(a.getLocality());
            // Android's Address has no city code; its postal code stands in for it.
            cityCode = text(a.getPostalCode());
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
