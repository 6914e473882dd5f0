/*
 * Hosts the four-tab main screen: a home page, contacts, messages and the user page, each backed
 * by a fragment in one container that is shown or hidden instead of replaced. Fragments, menu
 * layouts, icon lists and red badge views all share the same index order. After the location
 * permissions are granted, AMap location fixes are stored in SPUtil, and for one CITYNAME each fix
 * starts the service from SmartApplication.getIntent(). The isFirstLocation flag set false at that
 * point is what the back handler and onDestroy read to decide whether to stop that service. The
 * activity also registers itself as SmartApplication.mainActivity, asks for notification access,
 * and runs the version check.
 */
package com.dravevel.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dravevel.activity.police.NotificationsUtils;
import com.dravevel.activity.rxprimiss.RxPermissions;
import com.dravevel.android.Config;
import com.dravevel.fragment.BaseV4Fragment;
import com.dravevel.fragment.ContactFragment;
import com.dravevel.fragment.FirstPageFragment;
import com.dravevel.fragment.MeFragment;
import com.dravevel.fragment.MessageFragment;
import com.dravevel.scenic.neg.R;
import com.dravevel.slm.SlmFirstPageFragment;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.VersionCheck;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {

    public static boolean isForeground = false;
    @BindView(R.id.contactRedTV)
    TextView contactRedTV;
    @BindView(R.id.meRedTV)
    TextView meRedTV;
    @BindView(R.id.firstPageRedTV)
    TextView firstPageRedTV;
    @BindView(R.id.firstPageLL)
    LinearLayout firstPageLL;
    @BindView(R.id.contactLL)
    LinearLayout contactLL;
    @BindView(R.id.messageLL)
    LinearLayout messageLL;
    @BindView(R.id.meLL)
    LinearLayout meLL;
    @BindView(R.id.messageRedTV)
    TextView messageRedTV;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private List<BaseV4Fragment> fragments;
    private List<LinearLayout> menuLLs;
    /**
     * Index order here and in redTVs, fragments, menuLLs and both icon lists is 0 home, 1
     * contacts, 2 messages, 3 me.
     */
    private int[] messageCounts = new int[4];
    private TextView[] redTVs = new TextView[4];
    private List<Integer> defaultIconIds, selectedIconIds;
    List<String> permissionList = new ArrayList<String>();
    /**
     * Static, so it outlives an instance; onCreate resets it to 0 before the views are built.
     */
    public static int currentIndex;
    /**
     * Empty until the first successful fix, then the decimal text of the last coordinates.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Null until getLocation runs, which happens only after the permissions are granted; onDestroy
     * checks for that.
     */
    private AMapLocationClient locationClient = null;

    /**
     * 获取当前GPS的经纬度坐标
     */
    public void getLocation() {

        // A new client is built on each call, with the sign-in location purpose.
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationClient.setLocationOption(locationOption);
        AMapLocationListener mapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // Error code 0 means a usable fix. The coordinates are kept as strings in the
                // fields and in SPUtil under myLat and myLon.
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    SPUtil.putString("myLat", latitude);
                    SPUtil.putString("myLon", longitude);
                    // For this CITYNAME every successful fix calls startService again. The flag
                    // set false marks the upload service as running for the exit and destroy
                    // paths.
                    if (Config.CITYNAME.equals("邛泸")) {
                        SmartApplication.isFirstLocation = false;
                        startService(SmartApplication.getIntent());
                    }
                } else {
                    // On failure the code and detail are logged and the user is told to enable
                    // location access; the stored coordinates are left unchanged.
                    Log.e("AMap", "签到定位失败，错误码：" + aMapLocation.getErrorCode() + ", "
                            + aMapLocation.getLocationDetail());
                    ToastUtils.showLongToast("请到管理中心打开位置权限!");

                }
            }
        };
        locationClient.setLocationListener(mapLocationListener);
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Permissions are requested before the views are built, so the location callback can
        // arrive later, at any time.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        getPermissions();

        initJPush();
        checkNotify();
        VersionCheck.checkUpdate(MainActivity.this);

        // Publishes this instance on SmartApplication.
        SmartApplication.getInstance().mainActivity = this;
        // The home tab is forced as the first tab shown, whatever an earlier instance left in the
        // static field.
        currentIndex = 0;
        initViews();
        setListeners();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears all shown push notifications, but only for the same two CITYNAME values that set the
     * alias at login.
     */
    private void initJPush() {
        /**
         * 极光推送
         */
        if (Config.CITYNAME.equals("景区管控产品")||Config.CITYNAME.equals("园博园")) {
            JPushInterface.clearAllNotifications(this);
        }

    }

    /**
     * Shows a dialog only when notifications are disabled; confirming opens the settings page for
     * this app.
     */
    private void checkNotify() {
        boolean isOpened = NotificationsUtils.isNotificationEnabled(this);
        if (!isOpened) {
            DialogUtil.showDialog(this, "",
                    "检测到您没有打开通知权限，是否去打开?",
                    new DialogUtil.CallBack() {
                        @Override
                        public void dialogCallBack(boolean flag) {
                            if (flag) {
                                Intent localIntent = new Intent();
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // At GINGERBREAD and above, the app details settings screen is
                                // opened by package URI. The older branch targets the legacy
                                // settings class directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                    localIntent.setAction(Intent.ACTION_VIEW);
                                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                                }
                                startActivity(localIntent);

                            }
                        }
                    });
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // All badge counts start at zero, so showMessageCount hides every badge at first.
        messageCounts[0] = 0;
        messageCounts[1] = 0;
        messageCounts[2] = 0;
        messageCounts[3] = 0;

        redTVs[0] = firstPageRedTV;
        redTVs[1] = contactRedTV;
        redTVs[2] = messageRedTV;
        redTVs[3] = meRedTV;

        showMessageCount(messageCounts);

        // Selected and default icons must stay in the same tab order, because showFragment picks
        // them by index.
        defaultIconIds = Arrays.asList(
                R.mipmap.home_nav_btn_home,
                R.mipmap.home_nav_btn_contacts,
                R.mipmap.home_nav_btn_news,
                R.mipmap.home_nav_btn_user

        );
        selectedIconIds = Arrays.asList(
                R.mipmap.home_nav_btn_home_selected,
                R.mipmap.home_nav_btn_contacts_selected,
                R.mipmap.home_nav_btn_news_selected,
                R.mipmap.home_nav_btn_user_selected
        );


        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        fragments = new ArrayList<>();
        BaseV4Fragment firstPageFragment = null;
        // This CITYNAME gets SlmFirstPageFragment as its home page; every other value gets
        // FirstPageFragment.
        if (Config.CITYNAME.equals("赛里木")) {
            firstPageFragment = new SlmFirstPageFragment();
        } else {
            firstPageFragment = new FirstPageFragment();
        }
        BaseV4Fragment contactFragment = new ContactFragment();
        BaseV4Fragment messageFragment = new MessageFragment();
        BaseV4Fragment meFragment = new MeFragment();

        fragments.add(firstPageFragment);
        fragments.add(contactFragment);
        fragments.add(messageFragment);
        fragments.add(meFragment);
        // 重建时系统恢复的旧页面先移除，只留新加的这四个
        for (android.support.v4.app.Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof BaseV4Fragment) fragmentTransaction.remove(restored);
        }
        // All four are added to the same container and stay attached; showFragment only toggles
        // which one is visible.
        for (int i = 0; i < fragments.size(); i++) {
            fragmentTransaction.add(R.id.fragmentContainerFL, fragments.get(i));
        }

        // The remove-and-add transaction is committed before showFragment queues its own, so show
        // and hide find the fragments already added.
        fragmentTransaction.commit();

        menuLLs = new ArrayList<>();
        menuLLs.add(firstPageLL);
        menuLLs.add(contactLL);
        menuLLs.add(messageLL);
        menuLLs.add(meLL);

        showFragment(currentIndex);
    }

    /**
     * 显示消息数量
     */
    public void showMessageCount(int[] messageCounts) {

        // Loops over the passed array, so it must have at most four entries, in tab order. For
        // example, {0,3,0,12} shows "3" on contacts and "12" on me, and hides the other two.
        // INVISIBLE keeps the badge's layout space.
        for (int i = 0; i < messageCounts.length; i++) {
            if (messageCounts[i] > 0) {
                redTVs[i].setText(messageCounts[i] + "");
                redTVs[i].setVisibility(View.VISIBLE);
            } else {
                redTVs[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        // index is copied into a final local so each click listener keeps its own tab number.
        for (int i = 0; i < menuLLs.size(); i++) {
            final int index = i;
            menuLLs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentIndex = index;
                    showFragment(index);
                }
            });
        }
    }

    /**
     * 获取权限
     */
    private void getPermissions() {
        // The same five permissions as on the login screen; location starts only when the emitted
        // result is true.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE)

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
                            /**高德地图*/
                            getLocation();
                        }
                    }
                });
    }


    /**
     * Offers to open the system location settings; cancelling only dismisses the dialog.
     */
    private void showLocationDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).setTitle("部分功能需要GPS进行定位,请开启!")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
     * 判断手机GPS是否打开
     */
    public static final boolean isOPen(final Context context) {
        // Returns true when either the GPS or the network provider is enabled.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled here; other codes go only to super.
        if (requestCode == 1) {
            if (grantResults.length == permissionList.size()) { //申请的权限都授予
                if (!isOPen(MainActivity.this)) {// 如果手机GPS未开启
                    showLocationDialog();
                }
            } else { // 没有授予权限，自定义对权限 的操作函数

                Toast.makeText(this, "请求权限失败", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * 显示对应页面，并且设置图标和文字颜色
     */
    public void showFragment(int index) {
        // A new transaction is begun on each call, since a committed transaction cannot be
        // committed again.
        fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            LinearLayout ll = menuLLs.get(i);
            // Each tab layout must have an ImageView at child 0 and a TextView at child 1, or
            // these casts throw.
            ImageView menuIV = (ImageView) ll.getChildAt(0);
            TextView menuTV = (TextView) ll.getChildAt(1);
            // For example, index 2 shows the message fragment with the selected icon and blue
            // text, and hides the other three in grey.
            if (i == index) {
                fragmentTransaction.show(fragments.get(i));
                menuIV.setImageResource(selectedIconIds.get(i));
                menuTV.setTextColor(0xFF00ACF4);
            } else {
                fragmentTransaction.hide(fragments.get(i));
                menuIV.setImageResource(defaultIconIds.get(i));
                menuTV.setTextColor(0xFF999999);
            }
        }


        fragmentTransaction.commit();
    }

    /**
     * Returns the activity's own list, in tab order.
     */
    public List<BaseV4Fragment> getFragments() {
        return fragments;
    }


    /**
     * Time of the last back press that showed the exit hint, as in the login screen.
     */
    long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isExit = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShortToast("再按一次退出!");
                exitTime = System.currentTimeMillis();
            } else {
                // On a second press within two seconds while the upload service is running, the
                // user must confirm. Cancelling keeps the app open and leaves exitTime unchanged.
                if (EmptyUtils.isNotEmpty(SmartApplication.getIntent()) && !SmartApplication.isFirstLocation) {
                    DialogUtil.showDialog(this, "", "确认关闭上传位置?", new DialogUtil.CallBack() {
                        @Override
                        public void dialogCallBack(boolean flag) {
                            // The flag is reset before the service stops, so later checks see no
                            // running upload.
                            if (flag) {
                                SmartApplication.isFirstLocation = true;
                                stopService(SmartApplication.getIntent());
                                SmartApplication.getInstance().exit();
                            }
                        }
                    });

                } else {
                    SmartApplication.getInstance().exit();
                }
            }
        } else {
            isExit = super.dispatchKeyEvent(event);
        }
        return isExit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the upload service if it is running and resets the flag, then releases the
        // location client if one was created.
        if (EmptyUtils.isNotEmpty(SmartApplication.getIntent()) && !SmartApplication.isFirstLocation) {
            SmartApplication.isFirstLocation = true;
            stopService(SmartApplication.getIntent());
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}
