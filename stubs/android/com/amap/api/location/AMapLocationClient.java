// Stand-in for the AMap location SDK's client (a device): reports the position in the system properties
// amap.location.* at delivery time, or error 12 when latitude/longitude are unset.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable fix = this::deliver;

    /**
     * The context is ignored here; the SDK's client needs it to reach the device's positioning.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (listener == null) return;
        listener.onLocationChanged(currentLocation());
        if (!option.onceLocation && option.purpose != AMapLocationClientOption.AMapLocationPurpose.SignIn) {
            handler.postDelayed(fix, option.interval);
        }
    }

    private static AMapLocation currentLocation() {
        AMapLocation l = new AMapLocation("gps");
        String lat = System.getProperty("amap.location.latitude"), lon = System.getProperty("amap.location.longitude");
        if (lat == null || lon == null) {
            l.errorCode = 12;
            l.locationDetail = "无法获取位置: 未设置 amap.location.latitude / amap.location.longitude";
            return l;
        }
        l.setLatitude(Double.parseDouble(lat));
        l.setLongitude(Double.parseDouble(lon));
        l.setTime(System.currentTimeMillis());
        l.address = System.getProperty("amap.location.address", "");
        l.province = System.getProperty("amap.location.province", "");
        l.city = System.getProperty("amap.location.city", "");
        l.adCode = System.getProperty("amap.location.adcode", "");
        l.district = System.getProperty("amap.location.district", "");
        return l;
    }
}
