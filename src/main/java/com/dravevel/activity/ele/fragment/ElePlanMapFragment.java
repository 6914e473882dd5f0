/*
 * Shows a patrol plan on an AMap map inside ElectronicPatrolActivity. onViewCreated creates the
 * TextureMapView, configures its AMap once in initMap, and wires a button that switches the map
 * between its layout height and a height reaching the bottom of the display, hiding or showing the
 * activity's header and bottom bar. Plan data passed to addMarkersToMap becomes one labelled
 * marker per point, a camera fit around them and a line joining them in list order. The map view
 * must receive each fragment lifecycle call, which the overrides forward to it.
 */
package com.dravevel.activity.ele.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.ElectronicPatrolActivity;
import com.dravevel.activity.ele.bean.ElePlanEty;
import com.dravevel.android.Config;
import com.dravevel.base.BaseFragment;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.Utils;
import com.dravevel.view.map.MapContainer;

import java.util.ArrayList;
import java.util.List;

public class ElePlanMapFragment extends BaseFragment implements AMap.OnMapLoadedListener {

    // 放大图片
    @BindView(R.id.activity_electron_an_imgbtn_JoinBigMap)
    ImageView mImgBtnJoinBigMap;
    // 布局
    @BindView(R.id.mapcontainer1)
    MapContainer mapcontainer;

    private TextureMapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private boolean isMapBig = false;// 地图是否已放大
    /**
     * Height the map had just before it was enlarged; saved on enlarge and put back on restore, so
     * restoring returns the map to its layout height.
     */
    private int mapHeight; //地图的 高
    private int windowHeight;
    /**
     * Views of the most recently inflated marker layout; each getMyView call overwrites both
     * fields.
     */
    private ImageView mImgOverlay;
    private TextView mTvOverlay;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ele_plan_map;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapView = view.findViewById(R.id.map);

        // Called before initMap asks the view for its map; the bundle carries what
        // onSaveInstanceState stored in it.
        mapView.onCreate(savedInstanceState);// 此方法必须调用

        initMap();

        // The cast requires the host to be an ElectronicPatrolActivity; any other host makes this
        // line throw ClassCastException.
        mapcontainer.setScrollView(((ElectronicPatrolActivity) getActivity()).getScrollView(), null);

        mImgBtnJoinBigMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMapBig) {
                    // The height is read before the layout params change, because afterwards the
                    // view would report the enlarged size.
                    mapHeight = mapView.getHeight();
                    //隐藏底部和头部
                    ((ElectronicPatrolActivity) getActivity()).dismisBottomAndTop();
                    // 视图
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
                    int[] location = new int[2];
                    // 获取在整个屏幕内的绝对坐标
                    ((ElectronicPatrolActivity) getActivity()).getLocationOnScreen(location);
                    WindowManager wm = getActivity().getWindowManager();
                    windowHeight = wm.getDefaultDisplay().getHeight();
                    // The map reaches from the vertical position the activity wrote into location
                    // down to the bottom of the display; for example, a display height of 1920
                    // with location[1] of 300 gives a height of 1620 pixels.
                    linearParams.height = windowHeight - location[1];
                    mapView.setLayoutParams(linearParams);
                    mapView.invalidate();
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_small);
                    isMapBig = true;
                    // 这里展示地图 的时候  将底部导航栏和 头部的信息给影藏了
                } else {
                    mImgBtnJoinBigMap.setImageResource(R.mipmap.icon_big);
                    // 展示底部和头部
                    ((ElectronicPatrolActivity) getActivity()).showBottomAndTop();
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
                    linearParams.height = mapHeight; //高
                    mapView.setLayoutParams(linearParams);
                    mapView.invalidate();
                    isMapBig = false;
                }
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Guarded so that only the first call for each view fetches the map, registers the load
        // listener and hides the zoom buttons.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setOnMapLoadedListener(this);
            mUiSettings.setZoomControlsEnabled(false);
        }

    }

    /**
     * 卸载地图
     */
    public void clearMap() {
        // Removes everything added through aMap. addMarkersToMap only adds, so without this call a
        // second plan is drawn over the first. aMap must already have been set by initMap.
        aMap.clear();
    }

    //以下是fragment对应的activity生命周期,必须实现
    @Override
    public void onResume() {
        super.onResume();
        // The map view depends on the fragment for its lifecycle, so the fragment forwards resume,
        // pause, save and destroy to it.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the map's state into the bundle that onViewCreated later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view brings a new map, which initMap sets up again.
        aMap = null;
    }

    //给地图添加图钉
    public void addMarkersToMap(ElePlanEty planData) {
        // Any failure lands in the catch below, such as a coordinate string that Double.valueOf
        // cannot parse. Markers already added stay on the map, but the camera fit and the
        // connecting line are skipped.
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            List<LatLng> points = new ArrayList<LatLng>();
            LatLng mCurrentlat;
            // Entries are visited in list order, and points keeps their positions in that order,
            // which is the order the line will follow.
            for (int i = 0; i < planData.getDatas().size(); i++) {

                // A null coordinate string also makes Double.valueOf throw, which ends the loop
                // through the same catch.
                double mCurrentLatyude = Double.valueOf(planData.getDatas().get(i).getLatitude());
                double mCurrentLongitude = Double.valueOf(planData.getDatas().get(i).getLongitude());
                // 设置打点的经纬度

                if (Config.CITYNAME.equals("园博园")) {
                    //经纬度转换
                    Coordinate coordinate = Utils.TianToGao(mCurrentLatyude, mCurrentLongitude);
                    mCurrentlat = new LatLng(coordinate.getLatitude(), coordinate.getLongitude());
                    points.add(mCurrentlat);
                    aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromView(getMyView(planData.getDatas().get(i).getName(), planData.getDatas().get(i).getStatus())))
                            .position(mCurrentlat)
                            .draggable(false));
                    // 将所有的 打点点 添加到builder 中 然后 设置显示范围
                    builder.include(mCurrentlat);
                } else {
                    mCurrentlat = new LatLng(mCurrentLatyude, mCurrentLongitude);
                    points.add(mCurrentlat);
                    // The icon is a bitmap rendered from the view that getMyView builds from the
                    // entry's name and status.
                    aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromView(getMyView(planData.getDatas().get(i).getName(), planData.getDatas().get(i).getStatus())))
                            .position(mCurrentlat)
                            .draggable(false));
                    // 将所有的 打点点 添加到builder 中 然后 设置显示范围
                    builder.include(mCurrentlat);
                }
            }
            // 根据builder 生成区域变量
            LatLngBounds bounds = builder.build();
            // 移动镜头，150为显示范围的边距
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
            // Reached only after every entry has parsed and the camera has moved.
            addPolylinessoild(points);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    //自定义布局
    protected View getMyView(String txt, int status) {
        // A new view with no parent is inflated on every call, so each marker gets its own icon.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_an_overlay, null);
        mTvOverlay = view.findViewById(R.id.item_index_tvan);
        mImgOverlay = view.findViewById(R.id.item_map_imgan);
        // Status 3 uses R.color.text. Any other value, including unknown ones, uses R.color.main.
        if (status == 3) {
            mTvOverlay.setTextColor(getResources().getColor(R.color.text));
        } else {
            mTvOverlay.setTextColor(getResources().getColor(R.color.main));
        }
        mImgOverlay.setImageResource(R.mipmap.site);
        mTvOverlay.setText(txt);
        return view;
    }

    /**
     * 地图中心重置
     */
    public void centerMap() {
        if (Config.CITYNAME.equals("园博园") || Config.CITYNAME.equals("珠江源")) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Config.mCenterLatLng, 14));
            requestMapBackground();
        } else {
            // Centers the map at zoom 10 on the coordinates of the user record from
            // SmartApplication. Missing or unparsable values are caught and leave the camera where
            // it was.
            try {
                //获取绑定景点的经纬度
                double latitude = Double.parseDouble(SmartApplication.getInstance().getLoginUser().getLatitude());
                double longitude = Double.parseDouble(SmartApplication.getInstance().getLoginUser().getLongitude());
                LatLng latLng = new LatLng(latitude, longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载地图背景图片，作为地面覆盖物添加到地图上
     */
    private void requestMapBackground() {


            // The overlay is added only inside onResourceReady, after the bitmap has loaded, not
            // by the time this method returns.
            Glide.with(this).load("").asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    // The image is stretched over the rectangle between Config's southwest and
                    // northeast corners.
                    LatLngBounds bounds = new LatLngBounds.Builder()
                            .include(Config.mSouthwestLatLng)
                            .include(Config.mNortheastLatLng).build();
                    BitmapDescriptor bdGround = BitmapDescriptorFactory.fromBitmap(resource);

                    GroundOverlayOptions ooGround = new GroundOverlayOptions()
                            .positionFromBounds(bounds)
                            .image(bdGround)
                            .transparency(0.0f)
                            .zIndex(-1);

                    aMap.addGroundOverlay(ooGround);
                }
            });

    }


    /**
     * 添加实线
     */
    private void addPolylinessoild(List<LatLng> points) {
        // Draws one solid line through the points in the order given, 12 pixels wide, in
        // R.color.main.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(12);
        polylineOptions.color(getResources().getColor(R.color.main));
        polylineOptions.visible(true);
        for (int i = 0; i < points.size(); i++) {
            polylineOptions.add(points.get(i));
        }
        aMap.addPolyline(polylineOptions);
    }
}
