// Stand-in for the AMap navigation SDK's view listener (reduced).
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviSetting();

    void onNaviViewLoaded();
}
