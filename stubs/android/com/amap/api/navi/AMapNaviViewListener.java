// Stand-in for the AMap navigation SDK's view listener (reduced to what the stand-in AMapNaviView fires).
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();
}
