/*
 * Draws one person's route for a single day on an AMap map, defaulting to today. onCreate forwards
 * its state to the MapView, sets the date text, starts getData and sets up aMap. getData requests
 * the route points on an IO thread and, back on the main thread, either draws them through
 * addPolylinessoild or clears the map and centres it on the logged-in user's position via
 * centerMap. Picking another day in the bottom picker updates the date fields and calls getData
 * again, and the lifecycle overrides pass each activity callback on to the MapView.
 */
package com.dravevel.activity.trajectory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.android.Config;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.http.Api;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;
import com.dravevel.view.CenterDrawableTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrajectoryMapActivity extends BaseActivity {    //todo 轨迹地图

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    /**
     * aMap is obtained once in initMap and shared by the drawing and centring methods and by the
     * response callbacks.
     */
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;    //todo 标题
    @BindView(R.id.advice_filter_time)
    CenterDrawableTextView mStartTime;    //todo 日期
    private int eventYear;    //todo 年
    private int eventMonth;    //todo 月
    private int eventDay;    //todo 日
    /**
     * eventDateTop holds the single day sent with the route request; the int triple only
     * preselects the picker.
     */
    private String eventDateTop = "";    //todo 获取当前日期
    private int persionId;    //todo 人员id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map view and mStartTime are used right after super.onCreate, so they depend on the
        // layout and bindings being in place by then; MapView gets onCreate with the saved state
        // before any use.
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);

        final Calendar calendar = Calendar.getInstance();
        eventYear = calendar.get(calendar.YEAR);
        eventMonth = calendar.get(calendar.MONTH) + 1;
        eventDay = calendar.get(Calendar.DAY_OF_MONTH);

        eventDateTop = DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        mStartTime.setText(eventDateTop);

        // getData only subscribes here, and results are delivered through the main thread after
        // onCreate returns, so initMap has set aMap by the time the callbacks use it.
        getData();

        initMap();

    }

    private void getData() {    //todo 获取数据
        // The person id is read from the intent again on every call, defaulting to 0.
        persionId = getIntent().getIntExtra("persionid", 0);
        addDisposable(Api.getInstance(2)
                .getMeRouteData(SmartApplication.getInstance().getLoginUser().getVcode(), persionId + "", eventDateTop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EleTaskMeBean>() {
                    @Override
                    public void accept(EleTaskMeBean eleTaskMeBean) throws Exception {
                        // A route is drawn only for code 0 with at least one point; otherwise any
                        // earlier line is cleared and the camera goes back to the user's stored
                        // position.
                        if (eleTaskMeBean.getCode() == 0 && eleTaskMeBean.getData().getDatas().size() > 0) {
                            addPolylinessoild(eleTaskMeBean);
                        } else {
                            ToastUtils.showLongToast("暂无轨迹!");
                            aMap.clear();
                            centerMap();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        centerMap();
                        aMap.clear();
                        ToastUtils.showLongToast("暂无轨迹!");
                    }
                }));
    }

    /**
     * Rebuilds the route: clears earlier overlays, turns each point's latitude and longitude
     * strings into a LatLng (passed through Utils.TianToGao when Config.CITYNAME matches), joins
     * them in response order into one 10-pixel red polyline and moves the camera to fit all points
     * with 150 pixels of padding. A point that fails to parse aborts the method after the clear,
     * leaving the map empty.
     */
    public void addPolylinessoild(EleTaskMeBean bean) {
        try {
            aMap.clear();
            List<LatLng> points = new ArrayList<LatLng>();

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (int i = 0; i < bean.getData().getDatas().size(); i++) {
                double lat = Double.valueOf(bean.getData().getDatas().get(i).getLatitude());
                double lng = Double.valueOf(bean.getData().getDatas().get(i).getLongitude());
                // Both branches add the same point to the line and to the bounds builder, so the
                // camera frames exactly the drawn points.
                if (Config.CITYNAME.equals("园博园")) {    //todo 园博园需转换坐标
                    Coordinate gao = Utils.TianToGao(lat, lng);
                    LatLng mCurrentlat = new LatLng(gao.getLatitude(), gao.getLongitude());
                    points.add(mCurrentlat);
                    builder.include(mCurrentlat);
                } else {
                    LatLng mCurrentlat = new LatLng(lat, lng);
                    points.add(mCurrentlat);
                    builder.include(mCurrentlat);
                }
            }

            PolylineOptions polylineOptions = new PolylineOptions();// 折线选项
            polylineOptions.width(10f);    //todo 设置线的宽度
            polylineOptions.color(getResources().getColor(R.color.red));    //todo 设置线的颜色
            polylineOptions.visible(true);    //todo 设置线是否可见

            for (int i = 0; i < points.size(); i++) {
                polylineOptions.add(points.get(i));
            }
            aMap.addPolyline(polylineOptions);

            LatLngBounds bounds = builder.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 默认显示景区中心位置
     */
    private void centerMap() {
        // Parses the logged-in user's stored latitude and longitude and moves the camera there at
        // zoom level 14; if either fails to parse, the camera stays where it was.
        try {
            double lat = Double.parseDouble(SmartApplication.getInstance().getLoginUser().getLatitude());
            double lng = Double.parseDouble(SmartApplication.getInstance().getLoginUser().getLongitude());
            LatLng centerlat = new LatLng(lat, lng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerlat, 14));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****************************** 地图控制区域 ************************************************************/

    private void initMap() {
        // The null check makes repeated calls reuse the same map object; the zoom buttons are
        // hidden.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);

        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_trajectory_map;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("巡更轨迹");    //todo 设置标题
    }

    @Override
    public IBasePresenter initPresenter() {

        return null;
    }

    /**
     * Each lifecycle override calls the matching MapView method, as the AMap MapView expects to
     * follow the activity's lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }



    @OnClick({R.id.headerBackIV, R.id.headerTitleTV, R.id.advice_filter_time})    //todo 点击事件处理
    public void onViewClicked(View view) {
        // headerTitleTV is registered for clicks but has no case, so tapping the title falls
        // through with no effect.
        switch (view.getId()) {
            case R.id.headerBackIV:    //todo 返回按钮
                finish();
                break;
            case R.id.advice_filter_time:    //todo 选择日期
                // Offers days from a fixed earliest day up to today and opens on the day shown; a
                // pick updates the fields and the label, then getData redraws the route for that
                // day.
                DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                picker.setGravity(Gravity.BOTTOM);
                final Calendar calendar = Calendar.getInstance();
                picker.setWidth(picker.getScreenWidthPixels());
                picker.setRangeStart(2016, 10, 14);
                picker.setRangeEnd(calendar.get(calendar.YEAR), calendar.get(calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                picker.setSelectedItem(eventYear, eventMonth, eventDay);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);
                        eventYear = Integer.parseInt(year);
                        eventMonth = Integer.parseInt(month);
                        eventDay = Integer.parseInt(day);

                        eventDateTop = (year + "-" + month + "-" + day);    //todo 设置日期
                        mStartTime.setText(eventDateTop);

                        //todo 获取网络数据
                        getData();
                    }
                });
                picker.show();
                break;
        }
    }
}
