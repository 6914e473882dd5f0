// Stand-in for the AMap 3D map SDK's UiSettings.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, compass, myLocationButton;
    private int logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public int getLogoBottomMargin() {
        return logoBottomMargin;
    }
}
