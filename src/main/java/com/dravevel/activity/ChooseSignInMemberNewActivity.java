// Staff picker (URL_SELECT_CONTACT filtered by "SelectType"); returns the chosen one's "personId", "name", "phone".
package com.dravevel.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.android.Config;
import com.dravevel.common.Constant;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseSignInMemberNewActivity extends BaseFragmentActivity {
    /**
     * Kept in the same order as the adapter rows, so list position i is member i, which confirm
     * depends on.
     */
    private final List<JSONObject> members = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before super.onCreate, because the base class binds views there.
        setContentView(R.layout.activity_choose_member);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.headerTitleTV)).setText("选择人员");
        findViewById(R.id.headerBackIV).setOnClickListener(v -> finish());
        findViewById(R.id.tv_member_ok).setOnClickListener(v -> confirm());
        listView = findViewById(R.id.lv_member);
        // Single choice makes getCheckedItemPosition report at most one row.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Sent as the "type" request parameter, choosing which staff the server returns.
        final String type = getIntent().getStringExtra("SelectType");
        // Each of the three outcomes below (response, failure, server error) dismisses this
        // dialog.
        showDiaLog();
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest(Config.BASE_URL + Constant.URL_SELECT_CONTACT, "GET",
                new NetCallback() {
                    @Override
                    public void onResponse(JSONObject data) {
                        dimisDiaLog();
                        JSONArray datas = data.getJSONArray("datas");
                        List<String> rows = new ArrayList<>();
                        // Each member is appended to members and to rows in one pass, which keeps
                        // the two lists index-aligned.
                        for (int i = 0; i < datas.size(); i++) {
                            JSONObject m = datas.getJSONObject(i);
                            members.add(m);
                            // A row reads name, four spaces, then phone.
                            rows.add(m.getString("name") + "    " + m.getString("phone"));
                        }
                        listView.setAdapter(new ArrayAdapter<>(ChooseSignInMemberNewActivity.this,
                                android.R.layout.simple_list_item_single_choice, rows));
                        // An empty result still gets an adapter, so the list is cleared, and the
                        // toast explains why it is empty.
                        if (rows.isEmpty()) ToastUtils.showShortToast("暂无人员");
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        dimisDiaLog();
                        ToastUtils.showShortToast("获取人员失败");
                    }
                }, (msg, code) -> {
                    dimisDiaLog();
                    ToastUtils.showShortToast(msg);
                }, this) {
            @Override
            public ContentValues getRequestValues() {
                // vcode comes from the logged-in user, so the request goes out under the current
                // account.
                values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                values.put("type", type);
                return values;
            }
        });
    }

    private void confirm() {
        // INVALID_POSITION means nothing is checked, and no result is set.
        int i = listView.getCheckedItemPosition();
        if (i == ListView.INVALID_POSITION) {
            ToastUtils.showShortToast("请选择人员");
            return;
        }
        // The checked position indexes members directly: checking the third row gives
        // members.get(2).
        JSONObject m = members.get(i);
        // The caller reads these three extras from the RESULT_OK intent.
        setResult(RESULT_OK, new Intent().putExtra("personId", m.getString("personId")).putExtra("name", m.getString("name"))
                .putExtra("phone", m.getString("phone")));
        finish();
    }
}
