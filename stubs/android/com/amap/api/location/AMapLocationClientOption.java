// Stand-in for the AMap location SDK's client options.
package com.amap.api.location;

/**
 * Only purpose, interval and once-location are stored; the other setters and setLocationProtocol
 * do nothing here, while the SDK applies them.
 */
public class AMapLocationClientOption {
    AMapLocationPurpose purpose;
    long interval = 2000;
    boolean onceLocation;

    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn }

    public enum AMapLocationProtocol { HTTP }

    public enum GeoLanguage { DEFAULT }

    public static void setLocationProtocol(AMapLocationProtocol p) {
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose p) {
        purpose = p;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode m) {
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage g) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long ms) {
        return this;
    }

    public AMapLocationClientOption setInterval(long ms) {
        interval = ms;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean b) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean b) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean b) {
        onceLocation = b;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean b) {
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean b) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean b) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean b) {
        return this;
    }
}
