// Stand-in for the AMap navigation SDK's AMapNavi (no routing engine here): a walk route succeeds unless an end
// is 0,0; callbacks are posted on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private NaviLatLng routeStart, routeEnd;
    private int lastRouteId;

    /**
     * The context is ignored here; the SDK uses it to set up its engine.
     */
    public static AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener l) {
        if (listeners.contains(l)) return;
        listeners.add(l);
        if (listeners.size() == 1) {
            handler.post(() -> {
                if (listeners.contains(l)) l.onInitNaviSuccess();
            });
        }
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        routeStart = from;
        routeEnd = to;
        boolean ok = !isZero(from) && !isZero(to);
        int id = ++lastRouteId;
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                if (ok) l.onCalculateRouteSuccess(new int[]{id});
                else l.onCalculateRouteFailure(3);
            }
        });
        return true;
    }

    public boolean startNavi(int naviType) {
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(naviType);
        });
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        if (instance == this) instance = null;
    }

    public NaviLatLng getRouteStart() {
        return routeStart;
    }

    public NaviLatLng getRouteEnd() {
        return routeEnd;
    }

    private static boolean isZero(NaviLatLng p) {
        return p.getLatitude() == 0 && p.getLongitude() == 0;
    }
}
