/*
 * Shows a sign-in screen that locates the device once with the AMap location client, marks the
 * spot on an AMap map, and posts the resulting address to the server as a sign-in. onCreate fills
 * the header, date, scenic name and sign-in count, then checks permissions and the location
 * service. It then prepares the map and the location client, and starts locating only once the
 * runtime permissions are granted. The location callback fills mLat, mLon and lastLocationDesc,
 * which the recenter button and commitSign read later. After a successful sign-in the count is
 * fetched again, and onDestroy releases both the map view and the location client.
 */
package com.dravevel.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravevel.activity.rxprimiss.RxPermissions;
import com.dravevel.android.Config;
import com.dravevel.entity.LeaderSignInCount;
import com.dravevel.entity.MySign;
import com.dravevel.entity.SignNum;
import com.dravevel.http.Api;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.DateUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 签到
 */
public class SigninActivity extends BaseFragmentActivity implements SensorEventListener {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.headerRightTV)
    TextView headerRightTV;

    @BindView(R.id.mapMV)
    MapView mapMV;// 地图视图
    @BindView(R.id.dateTV)
    TextView dateTV;// 日期
    @BindView(R.id.scenicTV)
    TextView scenicTV;// 景区名称
    @BindView(R.id.locationTV)
    TextView locationTV;// 定位文本展示
    @BindView(R.id.timeTV)
    TextView timeTV;// 时间文本展示
    @BindView(R.id.signInCountTV)
    TextView signInCountTV;//签到次数的统计
    /**
     * Recenters the map on the last fix when tapped; the click listener is attached in initViews
     * rather than through an annotation.
     */
    @BindView(R.id.img_location) ImageView mImgLocation;

    /**
     * Both stay null until the first successful fix; they are always set together in the location
     * callback, and the recenter button checks them before use.
     */
    private Double mLat;//对应纬度
    private Double mLon;//对应经度

    private AMap aMap;// 声明AMap对象
    /**
     * Stays empty until a fix arrives with an address or a province and city; commitSign refuses
     * to submit while it is empty, so a failed fix blocks sign-in.
     */
    private String lastLocationDesc = "";// 记录最后一次定位描述

    /**
     * Holds the permissions still missing at the last getPermissions check;
     * onRequestPermissionsResult compares the number of results against its size, so it must not
     * change between the request and the callback.
     */
    List<String> permissionList = new ArrayList<>();


    // 高德地图定位
    private AMapLocationClientOption mOption;
    /**
     * Created in initMapLocation and released in destroyLocation, which also nulls mOption;
     * startLocation relies on both being set.
     */
    private AMapLocationClient mlocationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signin);
        super.onCreate(savedInstanceState);

        // initViews also fires the first sign-in count request, independently of location.
        initViews();
        getPermissions();
        // The map must exist before the location client is set up, because the location callback
        // adds a marker to aMap and moves its camera.
        initMap(savedInstanceState);
        initMapLocation();
        // Locating starts here, or in onRequestPermissionsResult when getPermissions asked first,
        // after every listed permission is granted; on refusal the text stays at "定位中..." and
        // lastLocationDesc stays empty, so sign-in is refused.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            startLocation();
                        } else {
                            LogUtils.t(SigninActivity.this, "你取消了定位权限!");
                        }
                    }
                });

        if (Config.CITYNAME.equals("园博园")) {
            addOverlayToMap();
        }

    }

    /**
     * Builds the single location client and attaches its listener but does not start it;
     * startLocation does that once permission is granted.
     */
    private void initMapLocation() {
        locationTV.setText("定位中...");
        mlocationClient = new AMapLocationClient(getApplicationContext());
        mOption = getDefaultOption();
        mlocationClient.setLocationOption(mOption);
        // 设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (null != amapLocation) {
                    // An error code of 0 means a valid fix; any other code, or a null result,
                    // shows the failure text and leaves the earlier coordinates and description as
                    // they were.
                    if (amapLocation.getErrorCode() == 0) {
                        mLat=amapLocation.getLatitude();
                        mLon=amapLocation.getLongitude();

                        // Prefers the full street address; when AMap returns none, the province
                        // and city names are joined with no separator and used for both the label
                        // and the sign-in text.
                        if (!TextUtils.isEmpty(amapLocation.getAddress())) {
                            lastLocationDesc = amapLocation.getAddress();
                            locationTV.setText(amapLocation.getAddress());
                        } else {
                            lastLocationDesc = amapLocation.getProvince() + amapLocation.getCity();
                            locationTV.setText(amapLocation.getProvince() + amapLocation.getCity());
                        }
                        // 设置定位图标
                           LatLng mCurrentlat = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                            // Marks the fix with the sign-in position icon, non-draggable, and
                            // centres the camera on it through moveCenter.
                            aMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.mipmap.user_signin_icon_position))
                                    .position(mCurrentlat)
                                    .draggable(false));
                            moveCenter(amapLocation.getLatitude(), amapLocation.getLongitude());
                    } else {
                        locationTV.setText("定位失败!");
                    }
                } else {
                    locationTV.setText("定位失败!");
                }
            }
        });
    }


    /**
     * Jumps the camera without animation to the given point at zoom level 16; used both after a
     * fix and by the recenter button.
     */
    public void moveCenter(double lan, double lon) {
        // 设置中心地点
        CameraUpdate centerCameraLatlng = CameraUpdateFactory.newLatLngZoom(new LatLng(lan, lon), 16f);
        aMap.moveCamera(centerCameraLatlng);
    }


    /**
     * Builds a single-shot, high-accuracy request with a 30 second timeout that asks for address
     * data, so each startLocation yields one callback carrying the text that lastLocationDesc
     * needs.
     */
    private AMapLocationClientOption getDefaultOption() {
        // setLocationProtocol further down is a static call, so the HTTP choice applies to every
        // AMap location client in the process, not just to this option object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 设置定位模式为 高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位请求超时时间，单位是毫秒
        mOption.setHttpTimeOut(30000);
        // 设置是否主动刷新WIFI
        mOption.setWifiScan(true);
        // 关闭GPS优先
        mOption.setGpsFirst(false);
        // 开启单次定位
        mOption.setOnceLocation(true);
        // 不获取最近3s内的最精确定位
        mOption.setOnceLocationLatest(false);
        // 使用HTTP协议定位
        AMapLocationClientOption.setLocationProtocol(
                AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 关闭传感器
        mOption.setSensorEnable(false);
        // 返回地址信息
        mOption.setNeedAddress(true);
        // 定位间隔，单位毫秒
        mOption.setInterval(2000);
        // 开启缓存机制
        mOption.setLocationCacheEnable(true);
        // 逆地理信息使用默认语言
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }


    /**
     * Reapplies the option before starting, so the current settings are used; requires
     * initMapLocation to have run and destroyLocation not to have run yet.
     */
    private void startLocation() {
        mlocationClient.setLocationOption(mOption);
        mlocationClient.startLocation();
    }


    /**
     * The null check turns a second call into a no-op; afterwards both mlocationClient and mOption
     * are null.
     */
    private void destroyLocation() {
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mOption = null;
        }
    }

    private void stopLocation() {
        mlocationClient.stopLocation();
    }


    /**
     * Fetches this user's sign-in count using the vcode and person id of the stored user, and
     * writes it into signInCountTV on the main thread.
     */
    private void getSignNum() {
        Api.getInstance(2).getSignNum(SmartApplication.getInstance().getLoginUser().getVcode(), SmartApplication.getInstance().getLoginUser().getPersonId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SignNum>() {
                    @Override
                    public void accept(SignNum signNum) throws Exception {
                        // Only a response code of 0 updates the text; any other code leaves the
                        // previous count showing, while a network or parsing error resets it to 0.
                        if (signNum.getCode() == 0) {
                            signInCountTV.setText(signNum.getData().getNum() + "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        signInCountTV.setText("0");
                    }
                });
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        mImgLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the case where no fix has arrived yet, so a tap before locating does
                // nothing.
                if (EmptyUtils.isNotEmpty(mLat) && EmptyUtils.isNotEmpty(mLon)) {
                    moveCenter(mLat, mLon);
                }
            }
        });
        headerTitleTV.setText("签到");
        headerRightTV.setVisibility(View.VISIBLE);
        // Users of type appUserType1 get the sign-in list entry, everyone else their own record;
        // jumpToSignin branches on the same value, so both checks must change together.
        if ("appUserType1".equals(SmartApplication.getInstance().getLoginUser().getAppUserType())) {
            headerRightTV.setText("签到列表");
        } else {
            headerRightTV.setText("我的签到");
        }

        Date date = new Date();

        // Shows today's date in the form year年month月day日, e.g. 2024年03月05日 with zero-padded month
        // and day.
        dateTV.setText(DateUtil.formatDate(date, "yyyy年MM月dd日"));
        // 景区名称
        String scenicName = SmartApplication.getInstance().getLoginUser().getScenicName();
        if (!TextUtils.isEmpty(scenicName)) {
            scenicTV.setText(scenicName);
        }

        // Requested as soon as the views are filled, before any location is known.
        getSignNum();
        // 显示时间
        if (timeTV != null) {
            // The time is written once, at creation, and is not refreshed while the screen stays
            // open.
            timeTV.setText(DateUtil.formatDate(new Date(), "HH:mm"));
        }
    }


    /**
     * 地图初始化定位
     *
     * @param savedInstanceState 状态
     */
    private void initMap(Bundle savedInstanceState) {

        // 此方法必须重写
        mapMV.onCreate(savedInstanceState);
        // The null check keeps one AMap instance per activity and applies the UI settings only
        // when it is first obtained.
        if (aMap == null) {
            aMap = mapMV.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setCompassEnabled(true);
        }
    }


    /**
     * MapView needs each activity lifecycle call forwarded to it; creation is forwarded in initMap
     * and state saving in onSaveInstanceState below.
     */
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

    /**
     * Releases the map view first, then the location client; the mapMV null check covers the case
     * where the view is no longer bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapMV != null) {
            mapMV.onDestroy();
        }
        destroyLocation();
    }

    /**
     * Forwards the outgoing state to the map view, which initMap hands back to mapMV.onCreate on
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //回调方法保存我们的地图的状态
        mapMV.onSaveInstanceState(outState);
    }


    /**
     * 跳到签到界面
     */
    @OnClick(R.id.headerRightTV)
    public void jumpToSignin() {
        // 跳转到签到列表
        if ("appUserType1".equals(SmartApplication.getInstance().getLoginUser().getAppUserType())) {
            // Users of type appUserType1 open the list of sign-ins.
            startActivity(new Intent(this, LeaderSigninListActivity.class));
        } else {
            // 跳转到我的签到
            Intent intent = new Intent(this, EmployeeSigninActivity.class);
            // Other users open EmployeeSigninActivity with a LeaderSignInCount carrying only their
            // own person id under the extra key "ls"; the receiving screen must read that same
            // key.
            LeaderSignInCount ls = new LeaderSignInCount();
            ls.setPersonId(SmartApplication.getInstance().getLoginUser().getPersonId());
            intent.putExtra("ls", ls);
            startActivity(intent);
        }
    }


    /**
     * Handles the sign-in button; whichever path is taken, commitSign still refuses to submit
     * until a location description exists.
     */
    @OnClick(R.id.signInIV)
    public void signinIVClick() {
        //在珠江源区域时先校验签到距离
        if (Config.CITYNAME.equals("珠江源")) {
            judgeZJYSign();
        } else {
            commitSign();
        }
    }


    @OnClick(R.id.headerBackIV)
    public void back() {
        onBackPressed();
    }


    //判断签到的位置是否在签到范围内
    public void judgeZJYSign() {
        if (EmptyUtils.isNotEmpty(mLat) || EmptyUtils.isNotEmpty(mLon)) {
            LatLng lat = new LatLng(25.8987667622, 103.9507859945);
            LatLng selfLat = new LatLng(mLat, mLon);
            // Straight-line distance in metres from the fixed point to the last fix; e.g. 25
            // metres signs in, while 31 metres shows the out-of-range toast and sends nothing.
            float distance = AMapUtils.calculateLineDistance(lat, selfLat);
            LogUtils.e("两点之间的距离-->" + distance);
            if (distance <= 30) {
                //可以签到
                commitSign();
            } else {
                ToastUtils.showLongToast("您不在签到范围内不能签到!!");
            }
        }

    }

    /**
     * 提交签到请求
     */
    public void commitSign() {
        // An empty lastLocationDesc means no successful fix yet, so the user is told to retry
        // instead of a request being sent.
        if (EmptyUtils.isNotEmpty(lastLocationDesc)) {
            showDialogForLoading();

            // The same description is sent as both address and location, together with the venue
            // code and person id of the stored user.
            HashMap<String, String> m = new HashMap<>();
            m.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
            m.put("address", lastLocationDesc);
            m.put("location", lastLocationDesc);
            m.put("personId", SmartApplication.getInstance().getLoginUser().getPersonId());

            // The loading dialog shown above is closed on both the success and the error path; on
            // success the count is fetched again so the new sign-in shows.
            Api.getInstance(2).locationSign(m)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MySign>() {
                        @Override
                        public void accept(MySign mySign) throws Exception {
                            cancelDialogForLoading();
                            if (mySign.getCode() == 0) {
                                getSignNum();
                                LogUtils.t(SigninActivity.this, "签到成功!");
                            } else {
                                // A non-zero code shows the server's own message instead of the
                                // success text.
                                LogUtils.t(SigninActivity.this, mySign.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            cancelDialogForLoading();
                            LogUtils.t(SigninActivity.this, "网络异常请检查网络!");
                        }
                    });
        } else {
            LogUtils.t(this, "获取位置信息异常，请稍后再试!");
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Turns the my-location indicator against the orientation-sensor heading, corrected by the
     * camera bearing. Example: heading 300 with bearing 100 sums to 400, above 360, so the angle
     * set is 360 − 400 = −40; heading 90 with bearing 10 sums to 100, giving −100.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[0];
            float curBearing = aMap.getCameraPosition().bearing;
            if (x + curBearing > 360) {
                aMap.setMyLocationRotateAngle(360 - x - curBearing);
            } else {
                aMap.setMyLocationRotateAngle(-x - curBearing);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * On API 23 and above, collects the storage, location and phone-state permissions not yet
     * granted and requests them with request code 1. If none are missing, it asks the user to
     * enable location when neither GPS nor network location is on; when a request is made, that
     * check moves to onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] premisssions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE

            };
            permissionList.clear();
            for (int i = 0; i < premisssions.length; i++) {
                if (checkSelfPermission(premisssions[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(premisssions[i]);
                }
            }
            // 申请权限
            if (permissionList.size() > 0) {
                String[] perStrs = new String[permissionList.size()];
                permissionList.toArray(perStrs);
                requestPermissions(perStrs, 1);
            }

            if (permissionList.isEmpty() && !isOPen(this)) {
                showLocationDialog();
            }

        } else {

            // Below API 23 permissions are granted at install, so only the fine-location check and
            // the GPS provider are examined, each showing a toast and its own settings dialog.
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            //通过GPS卫星定位
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "系统检测到未开启定位权限", Toast.LENGTH_SHORT).show();
                showPermissionDialog();
            }

            if (!gpsEnabled) {
                Toast.makeText(this, "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
                showLocationDialog();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches getPermissions. Going on depends on the number of results
        // equalling the number requested, after which the user is prompted for location services
        // if both providers are off.
        if (requestCode == 1) {
            if (grantResults.length == permissionList.size()) {
                if (!isOPen(this)) {
                    showLocationDialog();
                }
                // The system cancels the RxPermissions request made alongside this one, so locating
                // starts here once every permission of this request is granted.
                boolean granted = true;
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    startLocation();
                }
            } else {
                Toast.makeText(this, "请求权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 显示提示信息
     */
    private void showLocationDialog() {

        // Offers to open the system location-source settings; the confirm action sits on the
        // neutral button, and neither choice re-checks the setting afterwards.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).setTitle("是否要打开GPS进行定位").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);

                dialogInterface.dismiss();

            }
        }).create();

        dialog.show();
    }

    /**
     * 显示提示信息
     */
    private void showPermissionDialog() {

        // Opens this app's details page in system settings so the user can grant location; the
        // branch for API 8 and below targets the legacy installed-app-details screen by component
        // name.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).setTitle("是否打开定位权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(localIntent);
                dialogInterface.dismiss();

            }
        }).create();

        dialog.show();
    }

    /**
     * 判断GPS是否开启
     */
    public static final boolean isOPen(final Context context) {

        // Returns true if either the GPS or the network provider is enabled, so network-only
        // location is enough to skip the settings prompt.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

         //通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        //通过WLAN或无线网确定位置
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            return true;
        }
        return false;
    }


    /**
     * Centres the map on Config.mCenterLatLng at zoom 14, then loads a bitmap through Glide. Once
     * it arrives, the bitmap is stretched as a ground overlay over the box between the south-west
     * and north-east corners from Config. It is drawn fully opaque, with z-index −1 placing it
     * below layers of higher z-index.
     */
    private void addOverlayToMap() {
        // 设置中心点
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Config.mCenterLatLng, 14f));
        //加载图片并转成Bitmap
        Glide.with(this)
                .load("")
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(Config.mSouthwestLatLng)
                                .include(Config.mNortheastLatLng)
                                .build();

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
}
