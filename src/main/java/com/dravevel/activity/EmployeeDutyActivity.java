/*
 * Leader's view of staff duty: it loads department and position filters and the staff list from
 * the duty API, and opens a member's duty screen for the chosen month. Every request goes through
 * request(), which adds vcode plus whichever filter ids are set, so picking a filter and then
 * calling loadMembers narrows the list. The month moves in two steps: onSelected updates
 * selectedDate as the picker moves, and saveDatepicker copies it into month. The staff list's
 * click handler reads month when a member is tapped, so a saved change takes effect without a
 * reload.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.adapter.DutyInfoAdapter;
import com.dravevel.entity.DutyInfo;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.DateUtil;
import com.dravevel.view.PickTimeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 员工值班安排 (leader): staff filtered by department and position; a member opens DutyActivity for them and the
 * month chosen in the date panel. Views are bound by EmployeeDutyActivity_ViewBinding.
 */
public class EmployeeDutyActivity extends BaseFragmentActivity implements PickTimeView.onSelectedChangeListener {
    /**
     * Every route name is appended to this base, for example URL + "getPersonList".
     */
    private static final String URL = "https://duty-api.example/api/rest/dutyManager/";

    TextView headerTitleTV;
    TextView departmentTV;
    TextView positionTV;
    View dividerView;
    ListView dropDownLV;
    ImageView dropDownIV;
    ImageView departmentIV;
    ImageView positionIV;
    ListView departmentLV;
    ListView positionLV;
    ListView departmentMemberLV;
    LinearLayout calendarLL;
    PickTimeView pickDatePV;

    private TextView dutyMonthTV;
    /**
     * The committed month. It is shown in dutyMonthTV and sent as "dutyDate", and only
     * saveDatepicker changes it.
     */
    private Date month = new Date();
    /**
     * The picker's live choice, changed in place by onSelected; cancel leaves month untouched, so
     * the choice is dropped.
     */
    private final Date selectedDate = new Date();
    /**
     * An empty id means "all", and request() then leaves that parameter out.
     */
    private String departmentId = "", positionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the base class can bind the fields above.
        setContentView(R.layout.activity_employee_duty);
        super.onCreate(savedInstanceState);
        headerTitleTV.setText("员工值班安排");
        dutyMonthTV = findViewById(R.id.dutyMonthTV);
        dutyMonthTV.setText("值班月份：" + DateUtil.formatDate(month, "yyyy-MM"));
        // Index 0 switches to the user's own duty screen and finishes this one; index 1 is this
        // screen and only closes the menu.
        dropDownLV.setAdapter(new ArrayAdapter<>(this, R.layout.dropdown_list_item, Arrays.asList("我的值班安排", "员工值班安排")));
        dropDownLV.setOnItemClickListener((parent, view, position, id) -> {
            showOrHideList();
            if (position == 0) {
                startActivity(new Intent(this, DutyActivity.class));
                finish();
            }
        });
        pickDatePV.setOnSelectedChangeListener(this);
        // The three requests run independently and none depends on another's response; both
        // filters are still empty here, so each carries only vcode.
        loadFilter("getDepartmentList", departmentLV, departmentTV, "全部部门");
        loadFilter("getPositionList", positionLV, positionTV, "全部岗位");
        loadMembers();
    }

    // Fills a filter list with "all" plus the server's {id, name} rows; a pick sets the filter and reloads members.
    private void loadFilter(String route, final ListView lv, final TextView tv, final String all) {
        request(route, new NetCallback(JSONObject.class) {
            @Override
            public void onResponse(HttpResultBean data) {
                final List<JSONObject> rows = data.getDatas();
                List<String> names = new ArrayList<>();
                // "All" sits at index 0, which shifts the server rows down by one in the list.
                names.add(all);
                for (JSONObject jo : rows) names.add(jo.getString("name"));
                lv.setAdapter(new ArrayAdapter<>(EmployeeDutyActivity.this, R.layout.dropdown_list_item, names));
                lv.setOnItemClickListener((parent, view, position, id) -> {
                    // Position 0 clears the filter; position 3 takes rows.get(2)'s id.
                    String fid = position == 0 ? "" : rows.get(position - 1).getString("id");
                    // Which list was tapped decides whether this id becomes the department filter
                    // or the position filter.
                    if (lv == departmentLV) departmentId = fid;
                    else positionId = fid;
                    tv.setText(names.get(position));
                    // The list is open when tapped, so toggle closes it and hides the divider.
                    toggle(lv);
                    loadMembers();
                });
            }
        });
    }

    private void loadMembers() {
        request("getPersonList", new NetCallback(DutyInfo.class) {
            @Override
            public void onResponse(HttpResultBean data) {
                // The adapter and the listener are replaced together on each reload, so click
                // positions always match the current members.
                final List<DutyInfo> members = data.getDatas();
                departmentMemberLV.setAdapter(new DutyInfoAdapter(EmployeeDutyActivity.this, members));
                departmentMemberLV.setOnItemClickListener((parent, view, position, id) -> {
                    DutyInfo m = members.get(position);
                    startActivity(new Intent(EmployeeDutyActivity.this, DutyActivity.class).putExtra("type", 1)
                            .putExtra("name", m.getName()).putExtra("phone", m.getPhone())
                            .putExtra("personId", m.getPersonId())
                            .putExtra("dutyDate", DateUtil.formatDate(month, "yyyy-MM")));
                });
            }
        });
    }

    private void request(String route, NetCallback callback) {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest(URL + route, "GET", callback, this) {
            @Override
            public ContentValues getRequestValues() {
                // Parameters are built when getRequestValues runs, so a request carries the
                // filters current at that moment.
                values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                // Empty ids are left out, which asks the server for all departments or positions.
                if (!TextUtils.isEmpty(departmentId)) values.put("departmentId", departmentId);
                if (!TextUtils.isEmpty(positionId)) values.put("positionId", positionId);
                return values;
            }
        });
    }

    // Opens lv (closing the other filter list) or closes it; the dimmed divider covers the members while one is open.
    private void toggle(ListView lv) {
        // open is true when lv was hidden. If the department list is open and position is tapped,
        // department hides and position shows; tapping the open list again hides both and the
        // divider.
        boolean open = lv.getVisibility() != View.VISIBLE;
        departmentLV.setVisibility(open && lv == departmentLV ? View.VISIBLE : View.GONE);
        positionLV.setVisibility(open && lv == positionLV ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(open ? View.VISIBLE : View.GONE);
        // Arrows are set after the visibility changes, because arrow() reads the current
        // visibility.
        departmentIV.setImageResource(arrow(departmentLV));
        positionIV.setImageResource(arrow(positionLV));
    }

    private static int arrow(View v) {
        return v.getVisibility() == View.VISIBLE ? R.mipmap.user_zhiban_leader_bt_icon_xiala_selected
                : R.mipmap.user_zhiban_leader_bt_icon_xiala;
    }

    public void showOrHideList() {
        // Shows the menu if hidden and hides it if shown, then refreshes its arrow.
        dropDownLV.setVisibility(dropDownLV.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        dropDownIV.setImageResource(arrow(dropDownLV));
    }

    public void selectDepartment() {
        toggle(departmentLV);
    }

    public void selectPosition() {
        toggle(positionLV);
    }

    public void showOrHideDatepicker() {
        calendarLL.setVisibility(calendarLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void cancelDatepicker() {
        // Closes the picker and keeps month; selectedDate keeps the last scroll, so a later save
        // without scrolling commits it.
        calendarLL.setVisibility(View.GONE);
    }

    public void saveDatepicker() {
        calendarLL.setVisibility(View.GONE);
        // A copy is taken because selectedDate keeps being changed in place; sharing it would move
        // month on every scroll.
        month = new Date(selectedDate.getTime());
        dutyMonthTV.setText("值班月份：" + DateUtil.formatDate(month, "yyyy-MM"));
    }

    public void back() {
        onBackPressed();
    }

    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Only the live choice changes; the shown month waits for saveDatepicker.
        selectedDate.setTime(timeMillis);
    }
}
