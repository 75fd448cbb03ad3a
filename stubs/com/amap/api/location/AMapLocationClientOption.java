// Stand-in for AMap's location SDK (com.amap.api.location): hands on to Android's LocationManager and Geocoder; AMap's servers are out of reach here.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;
    boolean needAddress = true;
    long httpTimeOut = 30000;

    /**
     * Every mode reads all enabled providers here.
     */
    public void setLocationMode(AMapLocationMode mode) {
    }

    /**
     * True: the client stops after the first fix or failure.
     */
    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /**
     * True (the default): the address fields are filled through Geocoder.
     */
    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * How long to wait for a first fix before reporting failure (code 13).
     */
    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
