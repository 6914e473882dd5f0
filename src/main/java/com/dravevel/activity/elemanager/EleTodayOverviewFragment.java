// One page of the today overview: the planned people (a row walks to the person), the planned or the unfinished
// routes, or the day's new events (a row opens the event), for the host's date.
package com.dravevel.activity.elemanager;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.ElectronManageListActivity;
import com.dravevel.activity.ele.WalkRouteCalculateActivity;
import com.dravevel.android.Config;
import com.dravevel.base.BaseFragment;
import com.dravevel.common.Constant;
import com.dravevel.common.TagConstant;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.SPUtil;
import com.dravevel.util.ToastUtils;
import com.dravevel.view.stateload.MultipleStatusView;

import java.io.IOException;

import okhttp3.Call;

/**
 * The type argument picks the endpoint, the parameters, the row layout and the click action. The
 * host must be EleTodayOverviewActivity, because loadData casts to it for the date.
 */
public class EleTodayOverviewFragment extends BaseFragment {
    /**
     * Indexed by a route's numeric status from 0 to 6, where 0 is shown as "--".
     */
    private static final String[] ROUTE_STATUS = {"--", "已取消", "执行中", "未开始", "按期完成", "延期完成", "过期未完成"};
    private String type;
    private MultipleStatusView stateView;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    /**
     * The type travels in the arguments, so it survives the fragment being recreated.
     */
    public static EleTodayOverviewFragment newInstance(String type) {
        EleTodayOverviewFragment fragment = new EleTodayOverviewFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ele_today_overview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Expected to be one of the Consts values. Any other value requests getEventList without
        // paging and draws rows in the route layout.
        type = getArguments().getString("type");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateView = view.findViewById(R.id.multipleStatusView);
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_ele_today_overview, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // BaseViewHolder.setGone shows the view when its flag is true, so the tag icon
                // appears only on people rows.
                helper.setGone(R.id.iv_overview_tag, Consts.planPeople.equals(type));
                if (Consts.planPeople.equals(type)) {
                    helper.setImageResource(R.id.iv_overview_tag, TagConstant.getMarkerByType(item.getString("tag")))
                            .setText(R.id.tv_overview_title, item.getString("name"))
                            .setText(R.id.tv_overview_info, item.getString("phone"))
                            .setText(R.id.tv_overview_right, "步行导航");
                } else if (Consts.newEvent.equals(type)) {
                    helper.setText(R.id.tv_overview_title, item.getString("name"))
                            .setText(R.id.tv_overview_info, item.getString("eventTypeName") + "  " + item.getString("address")
                                    + "\n" + item.getString("personName") + "  " + item.getString("time"))
                            .setText(R.id.tv_overview_right, ElectronManageListActivity.STATUS[item.getIntValue("status")]);
                } else {
                    // This branch covers both the planned-route and the unfinished-route types.
                    helper.setText(R.id.tv_overview_title, item.getString("routeName"))
                            .setText(R.id.tv_overview_info, item.getString("personName") + "  " + item.getString("pointName")
                                    + "  " + item.getString("planTime"))
                            .setText(R.id.tv_overview_right, ROUTE_STATUS[item.getIntValue("status")]);
                }
            }
        };
        // Event rows open the detail with request code 1, and people rows start walking
        // navigation. Route rows have no click action.
        adapter.setOnItemClickListener((a, v, position) -> {
            JSONObject item = adapter.getItem(position);
            if (Consts.newEvent.equals(type)) {
                startActivityForResult(new Intent(getActivity(), EleTodayCollectXqActivity.class).putExtra("id", item.getString("id")), 1);
            } else if (Consts.planPeople.equals(type)) {
                walkTo(item);
            }
        });
        RecyclerView rv = view.findViewById(R.id.overview_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        loadData();
    }

    private void walkTo(JSONObject person) {
        // The last known position is read from preferences as strings. An empty value means no fix
        // has been stored yet, so navigation does not start.
        String myLat = SPUtil.getString("myLat"), myLon = SPUtil.getString("myLon");
        if (myLat.isEmpty() || myLon.isEmpty()) {
            ToastUtils.showShortToast("暂未获取到当前位置!");
            return;
        }
        // Stored strings become doubles. The destination uses getDoubleValue, which gives 0 for a
        // missing coordinate.
        startActivity(new Intent(getActivity(), WalkRouteCalculateActivity.class)
                .putExtra("myLat", Double.parseDouble(myLat)).putExtra("myLng", Double.parseDouble(myLon))
                .putExtra("destLat", person.getDoubleValue("latitude")).putExtra("destLng", person.getDoubleValue("longitude")));
    }

    private void loadData() {
        String date = ((EleTodayOverviewActivity) getActivity()).getDate();
        // An empty date from the host means today.
        final String day = date.isEmpty() ? ComUtils.getNowYearNoMill() : date;
        // Both route types hit one endpoint and differ only by the type parameter sent.
        final boolean route = Consts.planRoute.equals(type) || Consts.unfinishRoute.equals(type);
        String path = route ? "rest/appEleInspection/getRouteList"
                : Consts.planPeople.equals(type) ? Constant.getElePersonLocation : Constant.getEventList;
        stateView.showLoading();
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest(Config.BASE_URL + path, "GET", new NetCallback() {
            @Override
            public void onResponse(JSONObject data) {
                adapter.setNewData(data.getJSONArray("datas").toJavaList(JSONObject.class));
                stateView.showList(adapter.getItemCount() == 0);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                stateView.showError();
            }
        }, (msg, code) -> stateView.showError(), getActivity()) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                // Every type sends vcode and date. Route types also send type, new events add page
                // 1 with LIMITPAGE rows, and people send nothing more.
                values.put("date", day);
                if (route) {
                    values.put("type", type);
                } else if (Consts.newEvent.equals(type)) {
                    values.put("page", "1");
                    values.put("limitPage", String.valueOf(Constant.LIMITPAGE));
                }
                return values;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the page when the event detail opened from it returns RESULT_OK after an
        // assign or a handle.
        if (requestCode == 1 && resultCode == android.app.Activity.RESULT_OK) loadData();
    }
}
