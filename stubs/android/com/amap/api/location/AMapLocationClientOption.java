// Stand-in for the AMap location SDK's client options.
package com.amap.api.location;

public class AMapLocationClientOption {
    static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;
    AMapLocationPurpose purpose;
    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    GeoLanguage geoLanguage = GeoLanguage.DEFAULT;
    long httpTimeOut = 30000, interval = 2000;
    boolean wifiScan = true, gpsFirst, onceLocation, onceLocationLatest, sensorEnable, needAddress = true,
            locationCacheEnable = true;

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn, Transport, Sport }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    public enum GeoLanguage { DEFAULT, ZH, EN }

    public static void setLocationProtocol(AMapLocationProtocol p) {
        protocol = p;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose p) {
        purpose = p;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode m) {
        mode = m;
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage g) {
        geoLanguage = g;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long ms) {
        httpTimeOut = ms;
        return this;
    }

    public AMapLocationClientOption setInterval(long ms) {
        interval = ms;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean b) {
        wifiScan = b;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean b) {
        gpsFirst = b;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean b) {
        onceLocation = b;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean b) {
        onceLocationLatest = b;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean b) {
        sensorEnable = b;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean b) {
        needAddress = b;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean b) {
        locationCacheEnable = b;
        return this;
    }
}
