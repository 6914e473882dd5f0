/*
 * Shows a person's duty schedule as a month calendar plus a list of duty entries for one day. On
 * start it reads the intent extras and the signed-in user's role to choose a header. It then
 * requests the month's duty days, builds the grid cells in initCalendar and hands them to the
 * calendar view, and separately requests today's duty details. Tapping a calendar cell marks it
 * selected, redraws the stored month and reloads the list for that day; the month picker only
 * updates selectedDate until OK reloads the grid. Network callbacks make every view change through
 * runOnUiThread.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.adapter.DutyInfoAdapter;
import com.dravevel.entity.DutyDay;
import com.dravevel.entity.DutyInfo;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.dravevel.view.CustomCalendar;
import com.dravevel.view.PickTimeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 值班安排
 */
public class DutyActivity extends BaseFragmentActivity implements PickTimeView.onSelectedChangeListener {

    /**
     * Holds the "datas" array from the latest month response; the network callback stores it and
     * the posted runnable reads it to build the grid.
     */
    JSONArray ja = null;

    @OnClick({R.id.headerBackIV, R.id.headerBackIV2})
    public void back() {
        onBackPressed();
    }

    @BindView(R.id.leaderRL)
    RelativeLayout headerLeaderRL;
    @BindView(R.id.normalRL)
    RelativeLayout headerNormalRL;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;// 正常标题
    /*header--------------------------*/

    @BindView(R.id.dropDownLV)
    ListView dropDownLV;//切换下拉列表
    @BindView(R.id.duty_list)
    ListView dutyList;//值班信息

    @BindView(R.id.ll_duty_list)
    LinearLayout llDutyList;//值班信息整体

    @BindView(R.id.headerTitleTV2)
    TextView headerTitleTV2;//领导标题
    @BindView(R.id.dropDownIV)
    ImageView dropDownIV;//显示或隐藏下拉列表

    @BindView(R.id.calendarLL)
    LinearLayout calendarLL;//日历模块
    @BindView(R.id.pickDatePV)
    PickTimeView pickDatePV;//日期选择
    @BindView(R.id.dutyCC)
    CustomCalendar dutyCC;//日历

    private List<DutyInfo> dutyInfoList = new ArrayList();
    private DutyInfoAdapter adapter = null;
    /**
     * 1 means a leader opened the staff duty view, which gets the plain header; 0 gives leaders
     * the header with the switch list. Read from the "type" extra in onCreate, and set back to 0
     * by the first list entry.
     */
    private int type = 0;//默认0

    //显示或隐藏下拉列表
    @OnClick({R.id.headerTitleTV2, R.id.dropDownIV})
    public void showOrHideList() {
        // Each tap flips the flag, so the list and arrow icon alternate; the first list entry also
        // resets the flag to false, so the next tap reopens the list.
        isShowList = !isShowList;
        if (isShowList) {
            dropDownLV.setVisibility(View.VISIBLE);//显示下拉列表
            dropDownIV.setImageResource(R.mipmap.user_zhiban_leader_bt_icon_xiala_selected);//箭头向上 表示可以隐藏
        } else {
            dropDownLV.setVisibility(View.GONE);//隐藏下拉列表
            dropDownIV.setImageResource(R.mipmap.user_zhiban_leader_bt_icon_xiala);//显示向下箭头
        }
    }

    @OnClick(R.id.headerRightIV2)
    public void showOrHideDatepicker() {
        // Toggles the month picker panel; cancelDatepicker and saveDatepicker close it and clear
        // the flag, so the next header tap opens it again.
        isShowCalLL = !isShowCalLL;
        if (isShowCalLL) {
            calendarLL.setVisibility(View.VISIBLE);

        } else {
            calendarLL.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.cancelTV)
    public void cancelDatepicker() {
        isShowCalLL = false;
        calendarLL.setVisibility(View.GONE);
    }

    @OnClick(R.id.okTV)
    public void saveDatepicker() {
        calendarLL.setVisibility(View.GONE);
        isShowCalLL = false;
        // Reloads the calendar for the picked month, for the person the screen was opened for
        // (the signed-in user when no personId extra was given).
        String personId = getIntent().getStringExtra("personId");
        // selectedDate holds the last value from onSelected; only its year and month reach the
        // request, because initCalenderView formats it as yyyy-MM.
        initCalenderView(selectedDate, personId != null ? personId : SmartApplication.getInstance().getLoginUser().getPersonId());
    }


    private boolean isShowList;//是否显示下拉列表，默认没有
    private boolean isShowCalLL;//是否显示日历控件，默认没有

    /**
     * Grid cells for the shown month; replaced with a new list on each month request and filled by
     * initCalendar when the response arrives.
     */
    private List<DutyDay> data;//日历数据
    /**
     * Month currently drawn in the calendar; starts as now, is overwritten by initCalendar, and
     * the cell click handler redraws with it.
     */
    private Date date;//基准日期


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so every bound field is
        // filled by the time initViews uses it.
        setContentView(R.layout.activity_duty);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        initViews();

    }

    private void initViews() {
        llDutyList.setVisibility(View.GONE);//值班信息，默认隐藏
        // Leaders have the user type "appUserType1"; every other user gets the plain header titled
        // as their own schedule.
        if ("appUserType1".equals(SmartApplication.getInstance().getLoginUser().getAppUserType())) {//领导身份
            //判断是从员工进入还是从领导进入
            if (1 == type) {//领导身份进入员工值班
                headerNormalRL.setVisibility(View.VISIBLE);//正常头部显示
                headerTitleTV.setText("值班安排");
            } else {
                headerLeaderRL.setVisibility(View.VISIBLE);
                headerTitleTV2.setText("我的值班安排");//我的值班安排

                //下拉列表数据
                List<String> data = new ArrayList<>();
                data.add("我的值班安排");
                data.add("员工值班安排");
                // The two entries become positions 0 and 1 in the click handler below, so their
                // order must match its switch cases.
                ArrayAdapter adapter = new ArrayAdapter(this, R.layout.dropdown_list_item, data);
                dropDownLV.setAdapter(adapter);
                dropDownLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                dropDownLV.setVisibility(View.GONE);//隐藏列表
                                isShowList = false;
                                dropDownIV.setImageResource(R.mipmap.user_zhiban_leader_bt_icon_xiala);//显示向下箭头
                                headerTitleTV2.setText("我的值班安排");//设置Title

                                // Returns to the leader's own schedule; neither the calendar nor
                                // the list is reloaded here.
                                type = 0;

                                break;
                            case 1:
                                dropDownLV.setVisibility(View.GONE);//隐藏列表
                                // Finishing this screen removes it from the back stack, so Back
                                // from the staff view does not return here.
                                startActivity(new Intent(DutyActivity.this, EmployeeDutyActivity.class));//跳转
                                finish();//关闭
                                break;
                        }
                    }
                });

            }

        } else {//一般员工身份
            headerNormalRL.setVisibility(View.VISIBLE);//正常头部显示
            headerTitleTV.setText("我的值班安排");
        }

        Intent intent = getIntent();
        String userName = intent.getStringExtra("name");
        String phoneNumber = intent.getStringExtra("phone");
        String personId = intent.getStringExtra("personId");
        String dutyDate = intent.getStringExtra("dutyDate");
        date = new Date();

        // Another person's month is shown only when both personId and dutyDate (as yyyy-MM) are
        // supplied; otherwise the current month of the signed-in user is loaded.
        if (personId != null && dutyDate != null) {
            Date dutyMonth = DateUtil.parse(dutyDate, "yyyy-MM");
            initCalenderView(dutyMonth, personId);
        }
        else {
            initCalenderView(date,SmartApplication.getInstance().getLoginUser().getPersonId());
        }

        // selectedDate must exist before initDatePicker registers this activity as the picker
        // listener, because onSelected writes into it in place.
        selectedDate = new Date();
        initDatePicker();
        // The duty list always starts with today's entries, even when the extras asked for another
        // month above.
        getDutyInfoByDate(date);

    }

    private void initDatePicker() {
        pickDatePV.setViewType(3);
        pickDatePV.setOnSelectedChangeListener(this);
        dutyCC.setOnItemClickListener(new CustomCalendar.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, DutyDay dutyDay) {
                LogUtils.e("dutyDay"+dutyDay.toString());
                // Cells equal to the tapped day (by DutyDay.equals) are flagged and all others
                // cleared, removing the previous highlight before the redraw.
                for (int i = 0; i < data.size(); i++) {
                    if(data.get(i).equals(dutyDay)){
                        data.get(i).setSelect(true);
                        LogUtils.e("选中----"+data.get(i).toString());
                    }else
                    {
                        data.get(i).setSelect(false);
                    }
                }
                // Redraws with the stored month rather than the tapped date, so tapping a leading
                // or trailing day from a neighbouring month keeps the current grid.
                dutyCC.setData(date, data);//消除上一次的点击

                /*-----------------------------------------*/
                getDutyInfoByDate(dutyDay.getDate());//获取值班信息
            }
        });
    }



    //------------------------------------------日历相关方法-----------------------------
    private void initCalenderView(final Date date, final String personId) {
        // Replaces the grid list before the request is sent; initCalendar clears and fills this
        // same list when the response arrives.
        data = new ArrayList<>();


        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://duty-api.example/api/rest/dutyManager/getPersonWorksByMonth", "GET", new NetCallback() {
            @Override
            public void onResponse(JSONObject data) {
                LogUtils.i("data1===" + data);
                ja = data.getJSONArray("datas");
                DutyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // date is the month passed in and captured by both closures, so the grid
                        // is built for the month that was requested.
                        initCalendar(date, ja);
                    }
                });
            }
        }, this) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                values.put("personId", personId);
                // Sent as yyyy-MM, so the day and time in date have no effect on the request.
                values.put("date", DateUtil.formatDate(date, "yyyy-MM"));
                return values;
            }

        });
    }
    private Date selectedDate;
    private void initCalendar(Date date, JSONArray dutyDays) {
        data.clear();
            /*日历*/
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, 1);//本月第一天
        // Counting starts at the 1st; DateUtil.getTotalDays takes that day's weekday and the month
        // length and returns the number of cells.
        int totalDays = DateUtil.getTotalDays(calendar.get(Calendar.DAY_OF_WEEK), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));//日历显示的天数
        LogUtils.i(calendar.get(Calendar.DAY_OF_WEEK) + "");
        // Steps back DAY_OF_WEEK - 1 whole days so the first cell is the Sunday on or before the
        // 1st (Sunday is 1 in Calendar). Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4 and
        // the grid starts 3 days earlier.
        Date firstDate = new Date(calendar.getTimeInMillis() - (calendar.get(Calendar.DAY_OF_WEEK) - 1) * 24L * 60 * 60 * 1000);//日历第一格的日期
        LogUtils.i("dutyDays===" + dutyDays.toJSONString());
        for (int i = 0; i < totalDays; i++) {
            DutyDay dutyDay = new DutyDay();
            // Cells are consecutive days from firstDate, so leading and trailing cells belong to
            // neighbouring months.
            Date dateT = new Date(firstDate.getTime() + i * 24L * 60 * 60 * 1000);//第一格后连续的几天
            dutyDay.setDate(dateT);
            boolean hasDudy = false;
            for (int j = 0; j < dutyDays.size(); j++) {
                // A cell is on duty when its yyyy-MM-dd text equals any entry's dutyTime; the scan
                // stops at the first match, so duplicate entries change nothing.
                if (DateUtil.formatDate(dutyDay.getDate(), "yyyy-MM-dd").equals(dutyDays.getJSONObject(j).getString("dutyTime"))) {
                    hasDudy = true;
                    break;
                }
            }

            dutyDay.setOnDuty(hasDudy);
            data.add(dutyDay);
        }

        // Copied because saveDatepicker passes selectedDate, which onSelected keeps changing in
        // place; the copy keeps the stored month fixed for the click redraw.
        this.date = new Date(date.getTime());// 点击日期重绘时用当前显示的月份
        dutyCC.init(date, data);
    }

    /**
     * 获取值班信息
     */
    public void getDutyInfoByDate(final Date date) {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://duty-api.example/api/rest/appcommon/getDutyInfoByDate", "GET", new NetCallback(DutyInfo.class) {
            @Override
            public void onResponse(HttpResultBean data) {
                LogUtils.e(data.toString());
                dutyInfoList.clear();//清空值班列表
                // The list from the response's datas replaces the field, and the UI runnable below
                // reads this new list.
                dutyInfoList = data.getDatas();

                DutyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The whole block is hidden when the day has no entries; otherwise a new
                        // adapter is built on each load instead of updating the old one.
                        if (dutyInfoList.size() > 0) {//有数据显示
                            llDutyList.setVisibility(View.VISIBLE);
                            adapter = new DutyInfoAdapter(DutyActivity.this, dutyInfoList);
                            dutyList.setAdapter(adapter);
                        } else {//无数据隐藏
                            llDutyList.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }, this) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                // Sent as yyyy-MM-dd, so tapping any cell, including one from a neighbouring
                // month, queries that exact day.
                values.put("date", DateUtil.formatDate(date, "yyyy-MM-dd"));
                return values;
            }
        });
    }




    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Changes the shared Date in place; nothing reloads until OK runs saveDatepicker.
        selectedDate.setTime(timeMillis);
    }

}
