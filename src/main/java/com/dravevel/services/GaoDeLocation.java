/*
 * Continuous AMap location with addresses, reported to one listener until stop().
 */
package com.dravevel.services;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Wraps one AMapLocationClient: init() builds and starts it with the listener, and stop() stops
 * and destroys it, so stop() must come after init().
 */
public class GaoDeLocation {
    private AMapLocationClient client;

    public interface OnGetCurrentLocationLisner {
        /** cityCode carries AMap's ad-code (district code). */
        void onResult(String cityCode, String address, double lat, double lng, String district);

        void onError(String errorMsg);
    }

    public void init(Context ctx, final OnGetCurrentLocationLisner listener) {
        // The client holds the application context, not ctx itself.
        client = new AMapLocationClient(ctx.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        // A new fix is taken every 2000 ms, and each one is reported to the listener.
        option.setInterval(2000);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            // AMap reports success as error code 0; any other code sends its location detail text
            // to onError.
            if (location.getErrorCode() == 0) {
                listener.onResult(location.getAdCode(), location.getAddress(), location.getLatitude(),
                        location.getLongitude(), location.getDistrict());
            } else {
                listener.onError(location.getLocationDetail());
            }
        });
        client.startLocation();
    }

    public void stop() {
        client.stopLocation();
        client.onDestroy();
    }
}
