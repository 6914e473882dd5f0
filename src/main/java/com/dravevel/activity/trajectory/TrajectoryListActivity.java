/*
 * Shows one person's trajectory tasks over a date range that defaults to the seven days ending
 * today. initView sets the end date from today and the start date from seven days back, reads the
 * person id from the launching intent, sets up the list adapter and then calls getData. getData
 * requests the first page and switches the ViewAnimator between the list and its other child.
 * Picking either date in a bottom date picker overwrites that date's string and number fields and
 * reloads. Tapping a row that has locations opens TrajectoryMapActivity for the same person.
 */
package com.dravevel.activity.trajectory;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.Consts;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.dravevel.util.TimeUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.view.CenterDrawableTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

public class TrajectoryListActivity extends BaseActivity {    //todo 轨迹列表

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }


    @BindView(R.id.traject_va)
    ViewAnimator mVa;    //todo 视图动画
    @BindView(R.id.traject_rv)
    RecyclerView mRv;    //todo 列表
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;    //todo 标题
    @BindView(R.id.advice_filter_time)
    CenterDrawableTextView mStartTime;    //todo 开始时间
    @BindView(R.id.advice_filter_none)
    CenterDrawableTextView mEndTime;    //todo 结束时间
    /**
     * eventDate and eventDateTop go straight into the request as endDate and startDate; the int
     * triples only preselect the pickers, so each pick updates both forms together.
     */
    private String eventDate = "";    //todo 结束日期，默认当前日期
    private int eventYear;    //todo 年
    private int eventMonth;    //todo 月
    private int eventDay;    //todo 日
    private String eventDateTop = "";    //todo 开始日期，默认七天前
    private int eventYearTop;    //todo 年
    private int eventMonthTop;    //todo 月
    private int eventDayTop;    //todo 日
    /**
     * Person id from the launching intent's "persionid" extra, 0 when absent; it is sent as
     * personId and forwarded to the map screen.
     */
    private int persionId;

    private BaseQuickAdapter<TrajectBean.DataBean.ListBean, BaseViewHolder> mAdapter;    //todo 适配器


    @Override
    public int getLayoutId() {
        return R.layout.activity_trajectory_list;
    }

    @Override
    public void initView() {
        // Calendar.MONTH is zero-based, hence the +1, so the triple matches the 1-based months the
        // date picker uses in setRangeEnd.
        final Calendar calendar = Calendar.getInstance();
        eventYear = calendar.get(calendar.YEAR);
        eventMonth = calendar.get(calendar.MONTH) + 1;
        eventDay = calendar.get(Calendar.DAY_OF_MONTH);

        eventDate = DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");

        Calendar curr = Calendar.getInstance();
        // Subtracting 7 from the day field relies on Calendar's default lenient mode: a
        // day-of-month of 3 becomes -4, which resolves into the previous month, to the 27th when
        // that month has 31 days.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH)-7);
        String s = TimeUtils.date2String(curr.getTime(), "yyyy-MM-dd");
        LogUtils.e("---------->" + s);
        eventDateTop = s;
        // The start date text is split back into numbers to preselect the start picker;
        // Integer.parseInt drops leading zeros, so a "03" month part becomes 3.
        String[] split = eventDateTop.split("-");
        eventYearTop = Integer.parseInt(split[0]);
        eventMonthTop = Integer.parseInt(split[1]);
        eventDayTop = Integer.parseInt(split[2]);

        persionId = getIntent().getIntExtra("persionid", 0);

        headerTitleTV.setText("一周轨迹列表");    //todo 设置标题
        mStartTime.setText("开始时间");
        mEndTime.setText("结束时间");

        // initAdapter must run before getData because onResponse hands its result to mAdapter.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and is filled by setNewData once a response arrives;
        // convert puts each entry's task name, route point name and plan time into the row texts
        // and turns the status code into a label.
        mAdapter = new BaseQuickAdapter<TrajectBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_traject_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, TrajectBean.DataBean.ListBean item) {
                helper.setText(R.id.ele_tv_content, item.getTaskName());
                helper.setText(R.id.ele_eventLocation, item.getRoutePointName());
                helper.setText(R.id.ele_coname, item.getPlanTime());

                // Status codes map to fixed labels; 0 shows a dash and any code outside 0 to 6
                // shows the unknown label.
                if (item.getStatus() == 1) {    //todo 1是已取消
                    helper.setText(R.id.btn_weiwei, "已取消");
                } else if (item.getStatus() == 0) {
                    helper.setText(R.id.btn_weiwei, "--");
                } else if (item.getStatus() == 2) {    //todo 2是执行中
                    helper.setText(R.id.btn_weiwei, "执行中");
                } else if (item.getStatus() == 3) {    //todo 3是未开始
                    helper.setText(R.id.btn_weiwei, "未开始");
                } else if (item.getStatus() == 4) {     //todo 4是按期完成
                    helper.setText(R.id.btn_weiwei, "按期完成");
                } else if (item.getStatus() == 5) {     //todo 5是延期完成
                    helper.setText(R.id.btn_weiwei, "延期完成");
                } else if (item.getStatus() == 6) {     //todo 6是过期未完成
                    helper.setText(R.id.btn_weiwei, "过期未完成");
                } else {
                    helper.setText(R.id.btn_weiwei, "未知");
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If the item's location list is null, the resulting NullPointerException lands in
                // the catch and shows the same toast as an empty list.
                TrajectBean.DataBean.ListBean item = (TrajectBean.DataBean.ListBean) adapter.getItem(position);

                try {
                    if (item.getLocationList().size() > 0) {
                        // Only the person id is passed on; the map screen loads the trajectory
                        // itself by that id and its own chosen date, not from this row.
                        Intent intent = new Intent(TrajectoryListActivity.this, TrajectoryMapActivity.class);
                        intent.putExtra("persionid", persionId);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast("暂无轨迹!");
                    }

                } catch (Exception e) {
                    ToastUtils.showShortToast("暂无轨迹!");
                    e.printStackTrace();
                }


            }
        });
        mRv.setAdapter(mAdapter);
    }

    //todo 获取网络数据
    private void getData() {
        // Asks for page 1 with size 10 for the current start and end strings; vcode comes from the
        // logged-in user held by SmartApplication.
        OkHttpUtils.get()
                .url(Consts.getEventWeekList)
                .addParams("vcode", SmartApplication.getInstance().getLoginUser().getVcode())
                .addParams("personId", persionId + "")
                .addParams("startDate", eventDateTop)
                .addParams("endDate", eventDate)
                .addParams("page", "1")
                .addParams("size", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Child 1 of the ViewAnimator is shown on any failure, while child 0 holds
                        // the list.
                        mVa.setDisplayedChild(1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(response);
                        try {
                            TrajectBean trajectBean = JSONObject.parseObject(response, TrajectBean.class);
                            // The list is shown only for code 0 with at least one entry; a
                            // non-zero code, an empty list or a parse failure (including null data
                            // or a null list) all fall back to child 1, and on those paths the
                            // adapter keeps what it held before.
                            if (trajectBean.getCode() == 0) {
                                if (trajectBean.getData().getList().size() > 0) {
                                    mVa.setDisplayedChild(0);
                                    mAdapter.setNewData(trajectBean.getData().getList());
                                } else {
                                    mVa.setDisplayedChild(1);
                                }
                            } else {
                                mVa.setDisplayedChild(1);
                            }
                        } catch (Exception e) {
                            mVa.setDisplayedChild(1);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.advice_filter_time, R.id.advice_filter_none, R.id.headerBackIV})    //todo 点击事件处理
    public void onViewClicked(View view) {
        switch (view.getId()) {    //todo 返回按钮
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.advice_filter_time:    //todo 开始时间
                // The start picker is limited to a fixed earliest day and today, opens on the
                // current start date, and on a pick stores the new start in both forms, shows it
                // on the button and reloads with the end date unchanged.
                DatePicker picker1 = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                picker1.setGravity(Gravity.BOTTOM);
                final Calendar calendar1 = Calendar.getInstance();
                picker1.setWidth(picker1.getScreenWidthPixels());
                picker1.setRangeStart(2016, 10, 14);
                picker1.setRangeEnd(calendar1.get(calendar1.YEAR), calendar1.get(calendar1.MONTH) + 1, calendar1.get(Calendar.DAY_OF_MONTH));
                picker1.setSelectedItem(eventYearTop, eventMonthTop, eventDayTop);
                picker1.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);
                        eventYearTop = Integer.parseInt(year);
                        eventMonthTop = Integer.parseInt(month);
                        eventDayTop = Integer.parseInt(day);
                        // The picked parts are joined with dashes exactly as received, and that
                        // text is sent as startDate.
                        eventDateTop = year + "-" + month + "-" + day;
                        mStartTime.setText(eventDateTop);
                        getData();
                    }
                });
                picker1.show();
                break;
            case R.id.advice_filter_none:    //todo 结束时间
                // Mirrors the start picker for the end date, opening on the current end triple and
                // reloading with the start date unchanged.
                DatePicker picker2 = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                picker2.setGravity(Gravity.BOTTOM);
                final Calendar calendar2 = Calendar.getInstance();
                picker2.setWidth(picker2.getScreenWidthPixels());
                picker2.setRangeStart(2016, 10, 14);
                picker2.setRangeEnd(calendar2.get(calendar2.YEAR), calendar2.get(calendar2.MONTH) + 1, calendar2.get(Calendar.DAY_OF_MONTH));
                picker2.setSelectedItem(eventYear, eventMonth, eventDay);
                picker2.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);
                        eventYear = Integer.parseInt(year);
                        eventMonth = Integer.parseInt(month);
                        eventDay = Integer.parseInt(day);
                        eventDate = (year + "-" + month + "-" + day);
                        mEndTime.setText(eventDate);
                        getData();
                    }
                });
                picker2.show();
                break;
        }
    }
}
