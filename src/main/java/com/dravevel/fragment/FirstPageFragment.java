// Home tab: date, city, 3-day weather, flipping notices and the module grid from the "top" roles.
package com.dravevel.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.EleFollowDetailActivity;
import com.dravevel.activity.NewInfoAnnounceActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.ElectronicPatrolActivity;
import com.dravevel.activity.ele.ScenicMapActivity;
import com.dravevel.activity.elemanager.EleTodayOverviewActivity;
import com.dravevel.activity.police.CommandCentreActivity;
import com.dravevel.activity.police.OnePoliceActivity;
import com.dravevel.android.Config;
import com.dravevel.common.CommonUtils;
import com.dravevel.entity.RolePermission;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.DateUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * initView fills the header, date and city, builds the module grid from the roles under "top", and
 * starts the weather and notice requests. A swipe refresh repeats both requests, and coming back
 * from the info-publishing screen with its result code reloads the notices.
 */
public class FirstPageFragment extends BaseV4Fragment {
    /**
     * CODES and MODULES are parallel arrays: the code at index i opens the activity at index i,
     * e.g. "jqdt" at index 1 opens ScenicMapActivity. Adding a module means inserting into both
     * arrays at the same position.
     */
    private static final List<String> CODES = Arrays.asList("dzxg", "jqdt", "yjbj", "xxfb", "jrzl", "dljk");
    private static final Class<?>[] MODULES = {ElectronicPatrolActivity.class, ScenicMapActivity.class,
            OnePoliceActivity.class, NewInfoAnnounceActivity.class,
            EleTodayOverviewActivity.class, EleFollowDetailActivity.class};
    ImageView headerBackIV;
    TextView headerTitleTV;
    TextView headerRightTV;
    SwipeRefreshLayout sl_refresh;
    ViewFlipper noticeVF;
    TextView dateTV;
    TextView cityNameTV;
    LinearLayout bgRL;
    RecyclerView menuRV;
    ScrollView scrollView;
    TextView head_tv_qlty;
    TextView head_tv_hum;
    TextView head_tvweather_first;
    TextView head_tvweather_second;
    TextView head_tvweather_thread;
    TextView head_tv_tmp_first;
    TextView head_tv_tmp_second;
    TextView head_tv_tmp_thread;
    ImageView head_img_first;
    ImageView head_img_second;
    ImageView head_img_thread;

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.first_page_fragment_layout, null);
    }

    @Override
    public void initView(View view) {
        // INVISIBLE hides the icon but keeps its space in the header layout.
        headerBackIV.setVisibility(View.INVISIBLE);
        headerTitleTV.setText("首页");
        // The date line is set once here and is not updated by refresh.
        dateTV.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd EEEE"));
        cityNameTV.setText(Config.CITYNAME);
        initMenu();
        // Pull-to-refresh reloads the weather and the notices but not the module grid, which is
        // built once per view.
        sl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWeather();
                getNotices();
            }
        });
        getWeather();
        getNotices();
    }

    private void initMenu() {
        // The grid shows the modules granted under the "top" key of the role map, in the order
        // given.
        List<RolePermission> top = SmartApplication.getInstance().getRoleMap().get("top");
        BaseQuickAdapter<RolePermission, BaseViewHolder> adapter = new BaseQuickAdapter<RolePermission, BaseViewHolder>(R.layout.item_menu, top) {
            @Override
            protected void convert(BaseViewHolder helper, RolePermission item) {
                // The icon text is the first character of the module name; an empty name throws
                // here.
                helper.setText(R.id.menuIconTV, item.getName().substring(0, 1)).setText(R.id.menuNameTV, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // ykts and zhzx are checked before the table; a code that matches none of the
                // three branches does nothing on tap.
                String code = ((RolePermission) a.getItem(position)).getCode();
                if ("ykts".equals(code)) {
                    CommonUtils.goTsglActivity(getActivity());
                } else if ("zhzx".equals(code)) {
                    openCommandCentre();
                } else if (CODES.contains(code)) {
                    // only NewInfoAnnounceActivity answers (NEW_INFO_RESPONSE_CODE)
                    startActivityForResult(new Intent(getActivity(), MODULES[CODES.indexOf(code)]), 1);
                }
            }
        });
        // Four modules per row.
        menuRV.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        menuRV.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any request that returns NEW_INFO_RESPONSE_CODE
        // reloads the notices.
        if (resultCode == NewInfoAnnounceActivity.NEW_INFO_RESPONSE_CODE) {
            getNotices();
        }
    }

    private void getWeather() {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest(Config.WEATHER_URL + "513232", "GET", new NetCallback() {
            @Override
            public void onResponse(JSONObject root) {
                // Expects data with quality, humidity and a forecast array of at least three
                // entries; a shorter array makes getJSONObject(i) throw.
                JSONObject data = root.getJSONObject("data");
                head_tv_qlty.setText("空气质量 " + data.getString("quality"));
                head_tv_hum.setText("湿度 " + data.getString("humidity"));
                JSONArray days = data.getJSONArray("forecast");
                TextView[] weathers = {head_tvweather_first, head_tvweather_second, head_tvweather_thread};
                TextView[] temps = {head_tv_tmp_first, head_tv_tmp_second, head_tv_tmp_thread};
                ImageView[] icons = {head_img_first, head_img_second, head_img_thread};
                // The three rows of views are indexed alongside the first three forecast days.
                for (int i = 0; i < 3; i++) {
                    JSONObject day = days.getJSONObject(i);
                    // substring(5) drops the first five characters of the date, which for a
                    // yyyy-MM-dd value leaves MM-dd.
                    weathers[i].setText(day.getString("date").substring(5) + " " + day.getString("weather"));
                    temps[i].setText(day.getString("temp"));
                    icons[i].setImageResource(weatherIcon(day.getString("weather")));
                }
            }
        }, getActivity()));
    }

    /**
     * Checks snow, then cloud, then sun, and the first match wins: a text containing both 云 and 晴
     * gets the cloudy icon, and anything else gets the default.
     */
    private static int weatherIcon(String weather) {
        if (weather.contains("雪")) return R.mipmap.weather_snow;
        if (weather.contains("云")) return R.mipmap.weather_cloudy;
        if (weather.contains("晴")) return R.mipmap.weather_sunny;
        return R.mipmap.weather_default;
    }

    /** The command centre opens on the newest alarm event with its live address. */
    private void openCommandCentre() {
        // Asks for the current event of the logged-in person and passes its eventid and rtmpUrl on
        // as extras.
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest(Config.BASE_URL3 + "rest/emergency/getCurrentEvent", "GET", new NetCallback() {
            @Override
            public void onResponse(JSONObject root) {
                JSONObject data = root.getJSONObject("data");
                if (getActivity() == null) return;// 页面已离开
                startActivity(new Intent(getActivity(), CommandCentreActivity.class)
                        .putExtra("eventid", data.getString("eventid")).putExtra("rtmpUrl", data.getString("rtmpUrl")));
            }
        }, getActivity()) {
            @Override
            public ContentValues getRequestValues() {
                values.put("personId", SmartApplication.getInstance().getLoginUser().getPersonId());
                return values;
            }
        });
    }

    private void getNotices() {
        // Same address as the message tab's request, differing only by the notice=1 parameter.
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("http://api.example/api/rest/sendInfo/getSendInfoList", "GET", new NetCallback(JSONObject.class) {
            @Override
            public void onResponse(HttpResultBean data) {
                // The spinner is stopped on both response and failure, so a failed refresh does
                // not leave it spinning.
                sl_refresh.setRefreshing(false);
                List<JSONObject> notices = data.getDatas();
                // Old notices are removed first, so repeated refreshes do not stack duplicates in
                // the flipper.
                noticeVF.removeAllViews();
                for (JSONObject notice : notices) {
                    addNotice(notice.getString("title"));
                }
                // With no notices, the flipper still gets one placeholder line.
                if (notices.isEmpty()) {
                    addNotice("暂无公告");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                sl_refresh.setRefreshing(false);
            }
        }, getActivity()) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                values.put("notice", "1");
                return values;
            }
        });
    }

    private void addNotice(String title) {
        // Each notice is one plain TextView child of the flipper, built on the flipper's context.
        TextView tv = new TextView(noticeVF.getContext());
        tv.setText(title);
        noticeVF.addView(tv);
    }
}
