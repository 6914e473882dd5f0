/*
 * Shows the logged-in user's patrol track as a red line on a map inside the patrol screen, with a
 * button that stretches the map to the bottom of the screen and back. onViewCreated creates the
 * map view and sets it up through initMap, which requests the track data. The response first
 * centers the map and then, if there are points, draws the line and refits the camera to it. A
 * custom bitmap is laid under the map on resume and, for two configured area names, after
 * centering. The host activity must be an ElectronicPatrolActivity, because the fragment casts to
 * it for scrolling, layout and subscription handling.
 */
package com.dravevel.activity.ele.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.ElectronicPatrolActivity;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.android.Config;
import com.dravevel.base.BaseFragment;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.http.Api;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Utils;
import com.dravevel.view.map.MapContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子巡查 --》我的行迹地图
 */
public class EleMeMapFragment extends BaseFragment implements AMap.OnMapLoadedListener {
    /**
     * Outline of the location accuracy circle is mostly opaque (alpha 180 of 255); the fill below
     * is nearly transparent (alpha 10).
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    @BindView(R.id.mapcontainer1)
    MapContainer mapcontainer;
    @BindView(R.id.activity_electron_an_imgbtn_JoinBigMap)
    ImageView mImgBtnJoinBigMap;//放大地图按钮
    private AMap aMap;
    private TextureMapView mapView;
    private UiSettings mUiSettings;
    /**
     * True while the map is stretched; the toggle button branches on it.
     */
    private boolean isMapBig = false;
    /**
     * Saved just before stretching so the map can be put back to this height.
     */
    private int mapHeight;//地图原始高度
    private int windowHeight;// 屏幕总高度

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView = view.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initMap();
        mapcontainer.setScrollView(((ElectronicPatrolActivity) getActivity()).getScrollView(), null);//解决地图与scrollview 之间的滑动冲突
        mImgBtnJoinBigMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMapBig) {
                    //地图没有放大的状态下
                    mapHeight = mapView.getHeight();
                    ((ElectronicPatrolActivity) getActivity()).dismisBottomAndTop();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mapView.getLayoutParams(); //取地图当前的布局参数
                    int[] location = new int[2];
                    ((ElectronicPatrolActivity) getActivity()).getLocationOnScreen(location);
                    WindowManager wm = getActivity().getWindowManager();
                    windowHeight = wm.getDefaultDisplay().getHeight();  // 获取屏幕高
                    // The stretched height runs from the activity's reported top offset to the
                    // bottom of the display; for example, a 1920-pixel display and an offset of
                    // 300 give 1620 pixels.
                    layoutParams.height = windowHeight - location[1];
                    mapView.setLayoutParams(layoutParams);//使设置好的布局参数应用到地图
                    mapView.invalidate();
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_small);
                    isMapBig = true;

                } else {
                    //已经放大了
                    //地图还原
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_big);
                    ((ElectronicPatrolActivity) getActivity()).showBottomAndTop();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mapView.getLayoutParams(); //取地图当前的布局参数
                    // Uses the height captured when stretching, so the map returns to its earlier
                    // size.
                    layoutParams.height = mapHeight;// 还原地图原始高度
                    mapView.setLayoutParams(layoutParams);//使设置好的布局参数应用到地图
                    mapView.invalidate();
                    isMapBig = false;
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ele_me_map;
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The null check keeps listeners, location style and the data request from being set up
        // twice for the same view.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setOnMapLoadedListener(this); //设置地图加载完成监听
            mUiSettings.setZoomControlsEnabled(false);//隐藏缩放组件
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示，非必需设置。
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
            setupLocationStyle();// 自定义系统定位蓝点
            // Called last so the map and its settings already exist when the response handlers
            // move the camera.
            getData();// 获取数据
        }
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Disposed with the patrol screen when the user leaves it.
        ((ElectronicPatrolActivity) getActivity()).addDisposable(Api.getInstance(2)
                .getMeRouteData(SmartApplication.getInstance().getLoginUser().getVcode()
                        , SmartApplication.getInstance().getLoginUser().getPersonId(), ComUtils.getNowYearNoMill())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EleTaskMeBean>() {
                    @Override
                    public void accept(EleTaskMeBean eleTaskMeBean) throws Exception {
                        // Centering runs before drawing, so when points exist, the camera fit in
                        // addPolylinessoild replaces this centered view.
                        centerMap();
                        // Draws only for code 0 with at least one point, so the bounds built from
                        // the points always include something.
                        if (eleTaskMeBean.getCode() == 0&&eleTaskMeBean.getData().getDatas().size() > 0) {
                            addPolylinessoild(eleTaskMeBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the map is still centered, so it is positioned even without a
                        // track.
                        centerMap();
                    }
                }));
    }


    /**
     * 需要重写如下回调生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Lays the custom bitmap under the map each time the fragment resumes.
        requestMapBackground();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * *********************************** 重写的生命周期**********************************
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * 在onDestroy时执行mapView.onDestroy()，销毁地图
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

    }

    /**
     * 地图加载成功时触发回调函数
     */
    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view brings a new map, which initMap sets up again.
        aMap = null;
    }


    /**
     * 绘制两个坐标点之间的线段,从以前位置到现在位置
     */
    public void addPolylinessoild(EleTaskMeBean list) {
        // 绘制线
        try {
            List<LatLng> points = new ArrayList<>();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Each point's latitude and longitude arrive as strings; a value that does not parse
            // throws, and the catch below then abandons the whole line, not just that point.
            for (int i = 0; i < list.getData().getDatas().size(); i++) {
                LatLng mCurrentlat;
                double lat = 0, lng = 0;
                lat = Double.valueOf(list.getData().getDatas().get(i).getLatitude());
                lng = Double.valueOf(list.getData().getDatas().get(i).getLongitude());
                // For one configured area name each point is passed through Utils.TianToGao before
                // use; other areas use the values as given.
                if (Config.CITYNAME.equals("园博园")) {
                    Coordinate gao = Utils.TianToGao(lat, lng);//转换为高德地图
                    mCurrentlat = new LatLng(gao.getLatitude(), gao.getLongitude());
                    points.add(mCurrentlat);
                    builder.include(mCurrentlat);
                } else {
                    mCurrentlat = new LatLng(lat, lng);
                    points.add(mCurrentlat);
                    builder.include(mCurrentlat);
                }
            }
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width(10);
            polylineOptions.color(getResources().getColor(R.color.red));
            polylineOptions.visible(true);
            // The line follows the points in list order.
            for (int i = 0; i < points.size(); i++) {
                polylineOptions.add(points.get(i));
            }
            aMap.addPolyline(polylineOptions);
            LatLngBounds bounds = builder.build();
            // Fits every point into view with 150 pixels of padding around the edges.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位地图到景区的中心位置
     */
    public void centerMap() {
        // For the two configured area names, the camera goes to the configured center at zoom 14
        // and the custom bitmap is laid down; otherwise the center comes from the logged-in user's
        // stored latitude and longitude.
        if (Config.CITYNAME.equals("园博园") || Config.CITYNAME.equals("珠江源")) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Config.mCenterLatLng, 14));
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(Config.mSouthwestLatLng)
                    .include(Config.mNortheastLatLng)
                    .build();
            requestMapBackground();
        } else {
            try {
                // If either stored value fails to parse, the catch leaves the camera where it was.
                double lat = Double.parseDouble(SmartApplication.getInstance().getLoginUser().getLatitude());
                double lng = Double.parseDouble(SmartApplication.getInstance().getLoginUser().getLongitude());
                LatLng centerlat = new LatLng(lat, lng);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerlat, 14));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示自定义地图到底图上
     */
    private void requestMapBackground() {
        Glide.with(this)
                .load("")
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is stretched between the configured south-west and north-east
                        // corners.
                        LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(Config.mSouthwestLatLng)
                                .include(Config.mNortheastLatLng)
                                .build();
                        BitmapDescriptor bdGround = BitmapDescriptorFactory.fromBitmap(resource);

                        GroundOverlayOptions ooGround = new GroundOverlayOptions()
                                .positionFromBounds(bounds)
                                .image(bdGround)
                                .transparency(0);
                        // A z-index of -1 keeps the image beneath overlays with a higher z-index;
                        // transparency 0 makes it fully opaque.
                        ooGround.zIndex(-1);
                        aMap.addGroundOverlay(ooGround);
                    }
                });
    }
}
