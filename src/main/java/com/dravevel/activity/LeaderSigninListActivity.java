/*
 * Lists staff sign-in counts from one GET to the today-count route, sent with the user's vcode.
 * Each row shows personName and signNum. A tap builds a LeaderSignInCount carrying only that row's
 * personId and personName, and passes it, with a title, to EmployeeSigninActivity.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.android.Config;
import com.dravevel.common.Constant;
import com.dravevel.entity.LeaderSignInCount;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;

import java.util.List;

/** 签到列表: this month's sign-in count of every staff member; a row opens that person's sign-ins. */
public class LeaderSigninListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the base class binds against it.
        setContentView(R.layout.activity_leader_signin_list);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.headerTitleTV)).setText("签到列表");
        findViewById(R.id.headerBackIV).setOnClickListener(v -> finish());
        final ListView lv = findViewById(R.id.signinCountLV);
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest(Config.BASE_URL + Constant.getTodayCount, "GET", new NetCallback(JSONObject.class) {
            @Override
            public void onResponse(HttpResultBean data) {
                final List<JSONObject> rows = data.getDatas();
                // fastjson's JSONObject is a Map, so the rows feed SimpleAdapter directly; keys
                // map to ids by order: personName to nameTV, signNum to signNumTV.
                lv.setAdapter(new SimpleAdapter(LeaderSigninListActivity.this, rows, R.layout.leader_signin_item,
                        new String[]{"personName", "signNum"}, new int[]{R.id.nameTV, R.id.signNumTV}));
                lv.setOnItemClickListener((parent, view, position, id) -> {
                    // The list has no header, so the click position indexes rows directly.
                    JSONObject row = rows.get(position);
                    // Only id and name are filled in; every other field keeps its default.
                    LeaderSignInCount ls = new LeaderSignInCount();
                    ls.setPersonId(row.getString("personId"));
                    ls.setPersonName(row.getString("personName"));
                    // A personName of "A" gives the title "A的签到".
                    startActivity(new Intent(LeaderSigninListActivity.this, EmployeeSigninActivity.class)
                            .putExtra("ls", ls).putExtra("title", ls.getPersonName() + "的签到"));
                });
            }
        }, this) {
            @Override
            public ContentValues getRequestValues() {
                // vcode is the only parameter sent.
                values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                return values;
            }
        });
    }
}
