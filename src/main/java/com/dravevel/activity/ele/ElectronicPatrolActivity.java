/*
 * Runs the patrol screen. On creation it records today's date, starts repeating location updates,
 * sets up a two-tab switch between two map fragments, loads a statistics web page, and asks the
 * presenter for plan-trajectory and task data. The presenter, created in initPresenter, calls back
 * through the EleContact.view methods here to draw markers and lines, fill the expandable task
 * list, toggle panels and show dialogs. Location callbacks keep latitude, longitude and adress
 * current. Those fields are read by the collect-log button and by the presenter through getLat,
 * getLnt and getAdress. Picking a history date queries tasks and the plan trajectory again for
 * that day.
 */
package com.dravevel.activity.ele;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.daqsoft.videocall.report.common.ShowDialog;
import com.android.daqsoft.videocall.report.entity.Meeting;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.bean.ElePlanEty;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.activity.ele.contact.EleContact;
import com.dravevel.activity.ele.fragment.EleMeMapFragment;
import com.dravevel.activity.ele.fragment.ElePlanMapFragment;
import com.dravevel.activity.ele.pre.ElePre;
import com.dravevel.adapter.expandrecycleview.ExpandAdapter;
import com.dravevel.adapter.expandrecycleview.Leve0Item;
import com.dravevel.adapter.expandrecycleview.Leve1Item;
import com.dravevel.android.Config;
import com.dravevel.base.BaseActivity;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.entity.EleTaskFuture;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;
import com.dravevel.view.web.MyWebViewClient;
import com.dravevel.view.web.ProgressWebView;
import com.dravevel.view.web.WebUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The base activity is parameterised by the presenter contract. The view contract and
 * AMapLocationListener let the presenter and the location client call back into this instance.
 */
public class ElectronicPatrolActivity extends BaseActivity<EleContact.presenter> implements EleContact.view, AMapLocationListener {
    @BindView(R.id.ele_tl_1)
    SegmentTabLayout mSegTabLayout;
    @BindView(R.id.webView_ele_an)
    ProgressWebView webViewEleAn;
    @BindView(R.id.ac_electron_an_rv)
    RecyclerView mRv;
    @BindView(R.id.ll_bottom)
    LinearLayout mll_bottom;
    @BindView(R.id.ll_ele_top)
    LinearLayout mll_top;
    @BindView(R.id.scroll_ele_an)
    ScrollView scrollView;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.tv_onepolice)
    TextView mTvOnePolice;

    /**
     * Both map fragments are built in addFragment, which runs from initTopTag inside initView. The
     * presenter callbacks below dereference them directly, so they are null until that has run.
     */
    private ElePlanMapFragment elePlanMapFragment;   //计划轨迹
    private EleMeMapFragment eleMeMapFragment;  //我的轨迹
    /**
     * Title order matches the fragments list built in addFragment: index 0 is the plan map and
     * index 1 is the user's own map.
     */
    private String[] mTitles = {"计划轨迹", "我的轨迹"};
    private ArrayList<Fragment> fragments; //fragCollection


    /**
     * These hold the selected day with a 1-based month. They start at today and are overwritten on
     * each pick, so the picker reopens on the last chosen day.
     */
    private int eventYearTop;
    private int eventMonthTop;
    private int eventDayTop;
    private String eventDateTop = "";//默认时间为空
    @BindView(R.id.tv_ele_event_toptime)
    TextView mTvDate;

    @BindView(R.id.ele_va)
    ViewAnimator mEleVa;

    /**
     * These stay empty strings until the first location callback, so anything reading them before
     * a fix gets "" rather than null.
     */
    private String latitude=""; //经纬度
    private String longitude=""; //经纬度
    private String adress=""; //地址

    //声明定位客户端
    private AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_patrol;
    }

    @Override
    public void initView() {
        // Calendar.MONTH is zero-based, so one is added. For example, March is read as 2 and
        // stored as 3, which matches the 1-based months passed to the DatePicker.
        Calendar calendarNow = Calendar.getInstance();
        eventYearTop = calendarNow.get(Calendar.YEAR);
        eventMonthTop = calendarNow.get(Calendar.MONTH) + 1;
        eventDayTop = calendarNow.get(Calendar.DAY_OF_MONTH);
         //设置时间选择框
        mTvDate.setText("查询历史日期");
        if(Config.CITYNAME.equals("园博园")){//园博园
            mTvOnePolice.setVisibility(View.VISIBLE);
        }else{
            mTvOnePolice.setVisibility(View.GONE);
        }
        //获取定位
        getLocation();

        //init RecycleView
        mRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        headerTitleTV.setText("电子巡更");

        // The first trajectory request uses the value from ComUtils.getNowYearNoMill(). A later
        // pick sends the year-month-day string built in onDatePicked instead.
        presenter.getPlanTrajectory(ComUtils.getNowYearNoMill());//获取地图信息
        initTopTag();
        getTaskCompleteInfo();
        // The startup task query passes "1" with an empty date. A history pick passes an empty
        // first argument with the picked date.
        presenter.getTaskFuture("1", "");
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }


    @Override
    public EleContact.presenter initPresenter() {
        return new ElePre(this);
    }

    @Override
    public void initTopTag() {
        // Tab data is set before the listener is attached, and switchFragment(0) shows the plan
        // map first.
        mSegTabLayout.setTabData(mTitles);
        fragments = new ArrayList<>();
        addFragment();
        switchFragment(0);
        mSegTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions other than 0 and 1 fall through the switch and change nothing.
                switch (position) {
                    case 0:
                        switchFragment(0);
                        break;
                    case 1:
                        switchFragment(1);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void addPlanMarker(ElePlanEty planEty) {
        // This forwards presenter data to the plan map fragment. It relies on addFragment having
        // run.
        elePlanMapFragment.addMarkersToMap(planEty);
    }

    /**
     * 居中方法
     */
    @Override
    public void centerPlanMap() {
        elePlanMapFragment.centerMap();
    }

    @Override
    public void centerMeMap() {
        eleMeMapFragment.centerMap();
    }

    /**
     * Each call creates fresh fragment instances and appends them, so it is meant to run once per
     * fragments list.
     */
    public void addFragment() {
        elePlanMapFragment = new ElePlanMapFragment();
        eleMeMapFragment = new EleMeMapFragment();
        fragments.add(elePlanMapFragment);
        fragments.add(eleMeMapFragment);
    }

    public void switchFragment(int which) {
        // Everything happens in one transaction. A fragment is added to fl_container only the
        // first time it is shown, and later switches only show or hide it, so each map keeps its
        // state. Example with which=1 after startup: the plan fragment is added and gets hidden,
        // while the me fragment is not yet added and gets added.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == which) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.fl_container, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        // commit schedules the transaction rather than running it immediately.
        ft.commit();
    }

    @OnClick({R.id.headerBackIV, R.id.tv_colect, R.id.tv_ele_event_toptime, R.id.tv_elelist, R.id.tv_onepolice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV://退出按钮
                finish();
                break;
            case R.id.tv_colect: //电子巡更收集日志
                // The collect screen receives the latest location fields, which may be empty
                // strings if no fix has arrived yet.
                Bundle bundle = new Bundle();
                bundle.putString("latitude", latitude);
                bundle.putString("longitude", longitude);
                bundle.putString("address", adress);
                ComUtils.hrefActivity(this, new EleColoctActivity(), bundle);
                break;
            case R.id.tv_ele_event_toptime: //查询历史时间
                //时间选择控件DatePicker
                DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                picker.setGravity(Gravity.BOTTOM);
                Calendar calendar = Calendar.getInstance();
                picker.setWidth(picker.getScreenWidthPixels());
                // Selectable days run from a fixed earliest day up to today. The end month again
                // gets +1 because Calendar months are zero-based.
                picker.setRangeStart(2016, 10, 14);
                picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                picker.setSelectedItem(eventYearTop, eventMonthTop, eventDayTop);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);
                        // The picker's strings are parsed back into ints so the next picker opens
                        // on this day.
                        eventYearTop = Integer.parseInt(year);
                        eventMonthTop = Integer.parseInt(month);
                        eventDayTop = Integer.parseInt(day);
                        // The date string joins the picker's strings as given. It is shown in
                        // mTvDate and sent to both presenter queries below.
                        eventDateTop = year + "-" + month + "-" + day;
                        mTvDate.setText(eventDateTop);
                        //1.查询我的和今日的巡更信息
                        presenter.getTaskFuture("", eventDateTop);
                        //2.获取任务轨迹--计划轨迹
                        presenter.getPlanTrajectory(eventDateTop);
                    }
                });
                picker.show();
                break;
            case R.id.tv_elelist: //电子巡更列表
                Bundle bundle1 = new Bundle();
                // The list screen is told which list type to show through the Consts.ELELISTTYPE
                // key.
                bundle1.putString(Consts.ELELISTTYPE, Consts.ELEANBAO);
                ComUtils.hrefActivity(this, new ElectronManageListActivity(), bundle1);
                break;
            case R.id.tv_onepolice: //电子巡更一键报警
                presenter.policeNow();
                break;
        }
    }


    @Override
    public void getTaskCompleteInfo() {
        // The statistics page URL is loaded into the web view. The page data is fetched only in
        // the page-finished callback, which sends the current user's personId and the current
        // month formatted "yyyy-MM" to RequestData along with the web view.
        WebUtils.setWebInfo(webViewEleAn, Consts.STATISTICS_HTML_URL);
        MyWebViewClient myWebViewClient = MyWebViewClient.getInstance(new MyWebViewClient.OnWebviewPageFinished() {
            @Override
            public void onFinished() {
                //进行数据处理
                RequestData.getTaskCompleteInfo(SmartApplication.getInstance().getLoginUser().getPersonId(),
                        DateUtil.formatDate(new Date(), "yyyy-MM"), webViewEleAn);
            }
        });
        webViewEleAn.setWebViewClient(myWebViewClient);
    }


    @Override
    public void setTaskFuture(EleTaskFuture futureBean) {
        try {
            ArrayList<MultiItemEntity> res = new ArrayList<>();
            // Each data entry becomes one level-0 item holding a single level-1 child. The child
            // carries the point name, plan time and taskId.
            for (int i = 0; i < futureBean.getDatas().size(); i++) {
                Leve0Item leve0Item = new Leve0Item(futureBean.getDatas().get(i).getPlanTime(), futureBean.getDatas().get(i).getPointName());
                Leve1Item leve1Item = new Leve1Item(futureBean.getDatas().get(i).getPointName(),
                        futureBean.getDatas().get(i).getPlanTime(), futureBean.getDatas().get(i).getTaskId());
                leve0Item.addSubItem(leve1Item);
                res.add(leve0Item);
            }
            ExpandAdapter expandAdapter = new ExpandAdapter(res, this);
            mRv.setAdapter(expandAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setVisiToday(boolean isVisui) {
        if (isVisui) {
            // Child 0 of the ViewAnimator is shown when the flag is true, and child 1 otherwise.
            mEleVa.setDisplayedChild(0);
        } else {
            mEleVa.setDisplayedChild(1);
        }
    }

    /**
     * 绘制我的轨迹
     */
    @Override
    public void setMeTrajectory(EleTaskMeBean meTrajectoryBean) {
        // This hands the user's track to the me map fragment, which draws it.
        eleMeMapFragment.addPolylinessoild(meTrajectoryBean);
    }

    @Override
    public void dismisBottomAndTop() {
        mll_bottom.setVisibility(View.GONE);
        mll_top.setVisibility(View.GONE);
    }

    @Override
    public void showBottomAndTop() {
        mll_bottom.setVisibility(View.VISIBLE);
        mll_top.setVisibility(View.VISIBLE);
    }

    @Override
    public void getLocationOnScreen(int[] coord) {
        // coord receives the scroll view's x and y on screen, not the activity's.
        scrollView.getLocationOnScreen(coord);
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public void scrollTotop() {
        // The scroll is posted so it runs after pending layout, letting fullScroll reach the real
        // top of the new content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

    }

    @Override
    public String getLat() {
        return latitude;
    }

    @Override
    public String getLnt() {
        return longitude;
    }

    @Override
    public String getAdress() {
        return adress;
    }

    @Override
    public void showDialog() {
        showLoadingDialog("请稍后...");
    }

    @Override
    public void dismisDialog() {
        dismissLoadingDialog();

    }

    @Override
    public void showMettint() {
        // After the alarm succeeds, a toast is shown and a meeting dialog opens with a fixed
        // Meeting built here.
        ToastUtils.showShortToast("紧急报警成功");
        Meeting meeting =new Meeting();
        meeting.setName("南宁园博园景区视频会议");
        meeting.setAgoraType("1");
        meeting.setOperation("2");
        meeting.setId("1584525103");
        meeting.setHostName("南宁园博园");

        ShowDialog showDialog =new ShowDialog();
        showDialog.EnterMeetingDialog(this, meeting);
    }

    @Override
    public void clearMap() {
        elePlanMapFragment.clearMap();
    }

    //初始化定位
    public void getLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单位是毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }
    //在onDestroy方法中释放定位
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mlocationClient is created only in getLocation from initView. The null check covers a
        // destroy that happens before that ran.
        if(mlocationClient!=null){
            // Updates are stopped before the client is destroyed to release it.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A failed fix (non-zero error code) keeps the last good position and address.
        if (amapLocation.getErrorCode() != 0) {
            return;
        }
        if(Config.CITYNAME.equals("园博园")){//园博园
            Coordinate coordinate =Utils.GaoToTian(amapLocation.getLatitude(),amapLocation.getLongitude());
            latitude ="" +coordinate.getLatitude();
            longitude = "" +coordinate.getLongitude();
            if (amapLocation.getAddress().contains("建安驾校培训基地")){
                adress ="广西壮族自治区南宁市园博园";
            }else{
                adress=amapLocation.getAddress();
            }
        }else{
            // Coordinates are stored as decimal strings by concatenation. Each successful callback,
            // requested every 2000 ms in getLocation, overwrites all three fields.
            latitude ="" +amapLocation.getLatitude();
            longitude = "" +amapLocation.getLongitude();
            adress=amapLocation.getAddress();
        }
    }


}
