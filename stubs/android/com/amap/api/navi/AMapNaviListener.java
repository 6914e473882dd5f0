// Stand-in for the AMap navigation SDK's listener (reduced to what the stand-in AMapNavi calls).
package com.amap.api.navi;

public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStartNavi(int naviType);
}
