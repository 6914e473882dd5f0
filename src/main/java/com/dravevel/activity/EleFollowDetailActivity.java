/*
 * Shows a detail screen with a map for one monitored item, titled with the "number" extra when
 * that extra is non-empty. initMap gets the map from the MapView, moves the logo's bottom margin
 * and zooms the camera to level 16. The resume, pause, destroy and save-state callbacks are passed
 * on to the MapView, as the AMap view requires.
 */
package com.dravevel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.dravevel.scenic.neg.R;

/**
 * 某个电力监控的详情
 */

public class EleFollowDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.mapMV)
    MapView mapMV;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ele_follow_detail);
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        String number = getIntent().getStringExtra("number");
        if (!TextUtils.isEmpty(number)) {//机器编号
            headerTitleTV.setText(number);
        }
        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        mapMV.onCreate(savedInstanceState);// 此方法必须调用
        // The map is fetched once and reused if initMap runs again.
        if(aMap ==null){
            aMap = mapMV.getMap();
        }
        //设置地图Logo不显示
        aMap.getUiSettings().setLogoBottomMargin(-50);
        // moveCamera jumps straight to level 16 without animating.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(16);
        aMap.moveCamera(cameraUpdate);
    }

    @OnClick(R.id.headerBackIV)
    public void back(){
        finish();
    }
    @OnClick(R.id.controllerLL)
    public void controllerClick(){
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapMV.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapMV.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so onDestroy does not fail when the view field was never filled.
        if (mapMV != null) {
            mapMV.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state into the same bundle that onCreate later hands to mapMV.onCreate.
        mapMV.onSaveInstanceState(outState);
    }
}
