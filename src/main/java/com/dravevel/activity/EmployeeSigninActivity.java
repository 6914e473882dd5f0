/*
 * Shows one person's sign-in records for a chosen month: a header with name, avatar and monthly
 * count, and a list grouped by day. The screen reads its title and a LeaderSignInCount from the
 * starting intent. It requests the current month on creation and requests again each time a year
 * and month are picked in the bottom date picker. Each response rebuilds the shared signInDays
 * list and hands it to the adapter, while the header views are updated separately; both updates
 * are posted to the UI thread. The selected year and month are kept in fields so the picker
 * reopens on the last choice.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.adapter.SignInListAdapter;
import com.dravevel.entity.LeaderSignInCount;
import com.dravevel.entity.SignIn;
import com.dravevel.entity.SignInDay;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSigninActivity extends BaseFragmentActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.totalTV)
    TextView totalTV;
    @BindView(R.id.headIV)
    ImageView headIV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.dateLL)
    LinearLayout dateLL;
    @BindView(R.id.mySigninListLV)
    ListView mySigninListLV;

    /**
     * Rebuilt from scratch on each response and passed to the adapter. It is also the list the
     * adapter was created with.
     */
    List<SignInDay> signInDays;

    private SignInListAdapter adapter;

    private LeaderSignInCount ls;

    /**
     * These start values are replaced in initViews from the current date before the picker can
     * read them.
     */
    private int nowYear = 2018;
    private int nowMouth = 10;

    /**
     * Text shown in dateTV. It holds the full current-date string at first and the picked
     * year-dash-month form after a pick.
     */
    private String mTime = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_employee_signin);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        mTime = ComUtils.getNowData();
        // Only the first two dash-separated parts are read, as year and month. A string with fewer
        // parts, or with non-numeric parts, throws here and stops onCreate.
        String[] ms = mTime.split("-");
        nowYear = Integer.parseInt(ms[0]);
        nowMouth = Integer.parseInt(ms[1]);
        String headerTitle = getIntent().getStringExtra("title");
        // An empty or missing title extra falls back to the fixed "my sign-ins" heading.
        if (!TextUtils.isEmpty(headerTitle)) {
            headerTitleTV.setText(headerTitle);

        } else
            headerTitleTV.setText("我的签到");
        // The "ls" extra must be present: every request reads its person id, and the name fallback
        // reads its name.
        ls = getIntent().getParcelableExtra("ls");
        LogUtils.i("ls===" + ls);

        signInDays = new ArrayList<>();
        dateTV.setText(mTime);
        // The adapter starts empty and is filled when the first response arrives.
        adapter = new SignInListAdapter(this, R.layout.signin_list_item, signInDays);
        mySigninListLV.setAdapter(adapter);
        // The first request sends the whole current-date string as the month, not just its year
        // and month parts.
        getData(ls, ComUtils.getNowData());
    }

    private void getData(LeaderSignInCount ls, String month) {
        // Each call sends a GET with vcode, personId and month. A reply without a data object
        // leaves both the list and the header unchanged.
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("http://app.example/api/rest/signInfo/getSignList", "GET", new NetCallback() {
            @Override
            public void onResponse(final JSONObject data) {
                LogUtils.i("signInList===" + data);
                LogUtils.i("signInListData===" + data.getJSONObject("data"));
                if (data != null) {
                    final JSONObject jo = data.getJSONObject("data");
                    if (jo != null) {
                        signInDays.clear();
                        // These values are read on the callback thread and held as finals so the
                        // UI runnable can use them.
                        final Integer totalNum = jo.getInteger("signNum");
                        final String name = jo.getString("name");
                        final String headImg = jo.getString("headImg");

                        JSONObject signData = jo.getJSONObject("signData");
                        // Header views are touched only inside runOnUiThread, because the callback
                        // thread is not assumed to be the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing signNum shows the zero-times text instead of a count.
                                if (totalNum != null)
                                    totalTV.setText("本月已签到" + String.valueOf(totalNum) + "次");
                                else
                                    totalTV.setText("本月已签到0次");
                                // When the reply has no name, the person name from the intent
                                // extra is shown. A null name becomes the text "null" through the
                                // string concatenation.
                                if (!TextUtils.isEmpty(name))
                                    nameTV.setText(name);
                                else
                                    nameTV.setText(ls.getPersonName() + "");

                                // An empty avatar URL loads the bundled default head image
                                // instead.
                                if (!TextUtils.isEmpty(headImg))
                                    Picasso.get().load(headImg).into(headIV);
                                else
                                    Picasso.get().load(R.mipmap.user_signin_list_image_head_default_80).into(headIV);
                            }
                        });
                        LogUtils.i("signData===" + signData);
                        if (signData != null) {
                            // one entry per day, keyed by date
                            for (String key : signData.keySet()) {
                                // Each key is parsed as yyyy-MM-dd, and each entry in its array is
                                // re-serialized and mapped to a SignIn. Days keep whatever order
                                // keySet yields; nothing here sorts them.
                                SignInDay sid = new SignInDay();
                                sid.setSignDate(DateUtil.parse(key, "yyyy-MM-dd"));

                                List<SignIn> signIns = new ArrayList<>();
                                JSONArray ja = signData.getJSONArray(key);
                                for (int i = 0; i < ja.size(); i++) {
                                    SignIn si = JSON.parseObject(ja.getJSONObject(i).toJSONString(), SignIn.class);
                                    signIns.add(si);
                                }
                                sid.setSignIns(signIns);
                                signInDays.add(sid);
                            }
                        }
                        // The adapter is refreshed even when signData is absent, and in that case
                        // the cleared list empties the screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.i("signIndays === " + signInDays);
                                adapter.replaceAll(signInDays);
                            }
                        });
                    }
                }

            }
        }, this) {
            @Override
            public ContentValues getRequestValues() {
                // month is whatever the caller passed, so its format differs between the first
                // load and later picks.
                values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                values.put("personId", ls.getPersonId());
                values.put("month", month);
                return values;
            }
        });
    }

    @OnClick(R.id.dateLL)
    public void showOrHidecalendarIV() {
        String[] ms = ComUtils.getNowData().split("-");
        // Opens a year-month picker on the last picked values. Its range ends at the current year
        // and month, which are read fresh each time it opens.
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setRangeStart(2016, 10, 14);
        picker.setRangeEnd(Integer.parseInt(ms[0]), Integer.parseInt(ms[1]), 11);
        picker.setSelectedItem(nowYear, nowMouth);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The picked strings are stored as ints for the next open, joined with a dash to
                // form the new month key, and the data for that month is reloaded.
                nowYear = Integer.parseInt(year);
                nowMouth = Integer.parseInt(month);
                mTime = year + "-" + month;
                dateTV.setText(mTime);
                getData(ls,mTime);
            }
        });
        picker.show();
    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        finish();
    }

    /**
     * The back key closes the screen the same way the header back icon does.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
