// Stand-in for AMap's search SDK (com.amap.api.services): hands on to Android's Geocoder; AMap's servers are out of reach here.
package com.amap.api.services.core;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {
    private String poiId;
    private LatLonPoint latLonPoint;
    private String title;
    private String snippet;
    private String provinceName = "";
    private String cityName = "";
    private String adName = "";
    private String businessArea = "";

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    /**
     * A POI for a Geocoder address that has coordinates: they make its id, its feature name is
     * its title and its first address line its snippet. Missing parts are "".
     */
    public PoiItem(Address a) {
        // Unlike AMap, whose POI ids come from its servers, the id here is the coordinates joined
        // by a comma, so addresses at the same point share an id: 31.2 and 121.5 give
        // "31.2,121.5".
        this(a.getLatitude() + "," + a.getLongitude(), new LatLonPoint(a.getLatitude(), a.getLongitude()),
                text(a.getFeatureName()), text(a.getAddressLine(0)));
        provinceName = text(a.getAdminArea());
        cityName = text(a.getLocality());
        adName = text(a.getSubLocality());
        businessArea = text(a.getThoroughfare());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(poiId);
        out.writeInt(latLonPoint == null ? 0 : 1);
        if (latLonPoint != null) {
            out.writeDouble(latLonPoint.getLatitude());
            out.writeDouble(latLonPoint.getLongitude());
        }
        out.writeString(title);
        out.writeString(snippet);
        out.writeString(provinceName);
        out.writeString(cityName);
        out.writeString(adName);
        out.writeString(businessArea);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            PoiItem item = new PoiItem(in.readString(), in.readInt() == 0 ? null : new LatLonPoint(in.readDouble(), in.readDouble()),
                    in.readString(), in.readString());
            item.provinceName = in.readString();
            item.cityName = in.readString();
            item.adName = in.readString();
            item.businessArea = in.readString();
            return item;
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
