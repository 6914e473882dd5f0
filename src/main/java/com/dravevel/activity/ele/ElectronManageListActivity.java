// Patrol list: the scenic area's reported events (newest first); a row opens EleTodayCollectXqActivity.
package com.dravevel.activity.ele;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.elemanager.EleTodayCollectXqActivity;
import com.dravevel.android.Config;
import com.dravevel.base.IBasePresenter;
import com.dravevel.common.Constant;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.view.stateload.MultipleStatusView;

import java.io.IOException;

import okhttp3.Call;

/**
 * Rows come from the first page of the scenic area's events, fetched once when the screen opens.
 * The list fetches that page again only when the detail screen opened from a row returns
 * RESULT_OK.
 */
public class ElectronManageListActivity extends com.dravevel.base.BaseActivity<IBasePresenter> {
    /**
     * Indexed by an event's numeric status: 0 is 待分配, 1 is 处理中, 2 is 已处理.
     * EleTodayCollectXqActivity and EleTodayOverviewFragment use the same array, so these three
     * positions must keep this meaning. Rows expect a status of 0, 1 or 2.
     */
    public static final String[] STATUS = {"待分配", "处理中", "已处理"};
    private MultipleStatusView stateView;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electron_manage_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.headerTitleTV)).setText("巡更列表");
        findViewById(R.id.headerBackIV).setOnClickListener(v -> finish());
        stateView = findViewById(R.id.multipleStatusView);
        // The adapter starts with no data; loadData later replaces the whole list through
        // setNewData.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_ele_event, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // fastjson's getIntValue gives 0 when the key is missing, so such a row shows as
                // 待分配. In the colour choice, 0 is red, 1 is blue, and every other value is green.
                int status = item.getIntValue("status");
                helper.setText(R.id.tv_event_name, item.getString("name"))
                        .setText(R.id.tv_event_status, STATUS[status])
                        .setTextColor(R.id.tv_event_status, status == 0 ? 0xFFE53935 : status == 1 ? 0xFF00ACF4 : 0xFF43A047)
                        .setText(R.id.tv_event_type, "类型：" + item.getString("eventTypeName"))
                        .setText(R.id.tv_event_address, "地点：" + item.getString("address"))
                        .setText(R.id.tv_event_time, item.getString("personName") + "  " + item.getString("time"));
            }
        };
        // Request code 1 must match the check in onActivityResult. The detail screen sets
        // RESULT_OK after it assigns or handles an event.
        adapter.setOnItemClickListener((a, view, position) -> startActivityForResult(
                new Intent(this, EleTodayCollectXqActivity.class).putExtra("id", adapter.getItem(position).getString("id")), 1));
        RecyclerView rv = findViewById(R.id.rv_ele_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // This runs last because the response callback writes into the adapter and the status view
        // set up above.
        loadData();
    }

    private void loadData() {
        stateView.showLoading();
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest(Config.BASE_URL + Constant.getEventList, "GET",
                new NetCallback() {
                    @Override
                    public void onResponse(JSONObject data) {
                        // Each response replaces the rows rather than appending to them, so a
                        // reload never duplicates entries.
                        adapter.setNewData(data.getJSONArray("datas").toJavaList(JSONObject.class));
                        // The flag is true exactly when no row came back.
                        stateView.showList(adapter.getItemCount() == 0);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        stateView.showError();
                    }
                }, (msg, code) -> stateView.showError(), this) {
            @Override
            public ContentValues getRequestValues() {
                // The code fills the values map inherited from the request. It always asks for
                // page 1 with Constant.LIMITPAGE rows, and no later page is ever requested.
                values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                values.put("page", "1");
                values.put("limitPage", String.valueOf(Constant.LIMITPAGE));
                return values;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or back-pressed detail screen leaves the list as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) loadData();
    }

    @Override
    protected IBasePresenter initPresenter() {
        // This screen has no presenter, and its UI/event hooks below are empty.
        return null;
    }

    @Override
    protected void initUIandEvent() {
    }

    @Override
    protected void deInitUIandEvent() {
    }
}
