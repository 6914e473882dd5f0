/*
 * Base of the AMap navigation screens: owns the navigator, listens to it and to the navi view.
 */
package com.dravevel.activity.ele;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.dravevel.util.ToastUtils;

public class BaseActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener {
    /** Set by the subclass after its setContentView. */
    protected AMapNaviView mAMapNaviView;
    /**
     * Taken from AMapNavi.getInstance with the application context, and destroyed in onDestroy.
     */
    protected AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // This activity receives the navigator's events through the callbacks below.
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navi view's lifecycle calls are forwarded only once a subclass has set
        // mAMapNaviView.
        if (mAMapNaviView != null) {
            mAMapNaviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapNaviView != null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAMapNaviView != null) {
            // The navi view writes its state into the same bundle the activity saves.
            mAMapNaviView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed first, then the navigator, which also ends its events to this
        // listener.
        super.onDestroy();
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        mAMapNavi.destroy();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // A route failure shows a toast and leaves the screen open.
        ToastUtils.showShortToast("路线规划失败");
    }

    @Override
    public void onStartNavi(int naviType) {
    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the screen.
        finish();
    }
}
