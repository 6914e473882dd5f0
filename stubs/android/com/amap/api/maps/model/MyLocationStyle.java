// Stand-in for the AMap 3D map SDK's MyLocationStyle.
package com.amap.api.maps.model;

/**
 * Every setter discards its argument, unlike the SDK, which stores it.
 */
public class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
