// Stand-in for the AMap 3D map SDK's GroundOverlay.
package com.amap.api.maps.model;

public class GroundOverlay {
    private final GroundOverlayOptions options;

    public GroundOverlay(GroundOverlayOptions options) {
        this.options = options;
    }

    public GroundOverlayOptions getOptions() {
        return options;
    }
}
