/*
 * Plans and starts walking navigation between two points passed in the launching Intent. Once the
 * navigator reports it is ready, the start and end coordinates are read from the extras and a
 * walking route is requested; when that route succeeds, navigation starts. A missing extra falls
 * back to 0.0 for that coordinate.
 */
package com.dravevel.activity.ele;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.model.NaviLatLng;
import com.dravevel.scenic.neg.R;

/**
 * 步行
 */
public class WalkRouteCalculateActivity extends BaseActivity   {

    private NaviLatLng myLocation;
    private NaviLatLng destLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);

        mAMapNaviView = findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        mAMapNaviView.setNaviMode(1);
    }


    /**
     * 导航初始化成功
     */
    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        Intent intent = getIntent();
        // myLocation 当前位置  destLocation 目的地
        myLocation = new NaviLatLng(intent.getDoubleExtra("myLat", 0.0), intent.getDoubleExtra("myLng", 0.0));
        destLocation = new NaviLatLng(intent.getDoubleExtra("destLat", 0.0), intent.getDoubleExtra("destLng", 0.0));
        // The result arrives in onCalculateRouteSuccess, which starts navigation on the planned
        // route.
        mAMapNavi.calculateWalkRoute(myLocation, destLocation);

    }

    /**
     * 当计算路线成功之后，开始实时导航
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        super.onCalculateRouteSuccess(ints);
        mAMapNavi.startNavi(1);
    }
}
