// Stand-in for the AMap 3D map SDK's GroundOverlayOptions.
package com.amap.api.maps.model;

/**
 * Every setter ignores its argument and returns this, unlike the SDK, which stores the value.
 */
public class GroundOverlayOptions {
    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        return this;
    }
}
