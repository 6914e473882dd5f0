// One complaint-management tab: the complaints of one status code, reloaded on pull and on each ComplaintEventbus;
// a grown list marks the tab with a dot. A row opens the operator's or the manager's details.
package com.dravevel.complaint;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.android.Config;
import com.dravevel.base.BaseFragment;
import com.dravevel.common.CommonUtils;
import com.dravevel.common.Constant;
import com.dravevel.complaint.entity.ComplaintEventbus;
import com.dravevel.entity.RolePermission;
import com.dravevel.entity.User;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ToastUtils;
import com.dravevel.view.stateload.MultipleStatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * The fragment is registered on EventBus from onCreate to onDestroy, and its view is built in
 * onViewCreated. load drives both the list and the tab dot through the host
 * ComplaintManagementActivity.
 */
public class ComplaintTobeFragment extends BaseFragment {
    private String pageType;
    private String code;
    private int tabIndex; // this code's position in the "ykts" role list, which is also its tab's
    /**
     * Size of the last loaded list. It stays -1 until the first success, which keeps the first
     * load from setting the dot and lets failures show the error page.
     */
    private int count = -1;
    private SwipeRefreshLayout refresh;
    private MultipleStatusView stateView;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    /**
     * pageType and code travel as arguments and are read back in init. pageType "2" selects the
     * operator list and the operator details screen.
     */
    public static ComplaintTobeFragment getInstance(String pageType, String code) {
        ComplaintTobeFragment fragment = new ComplaintTobeFragment();
        Bundle args = new Bundle();
        args.putString("pageType", pageType);
        args.putString("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_complaint_tobe;
    }

    /**
     * tabIndex starts at 0 and stops at the first role whose code matches, so roles dqr, clz, dfk
     * with code dfk give 2. code must be in that list.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        pageType = getArguments().getString("pageType");
        code = getArguments().getString("code");
        List<RolePermission> roles = SmartApplication.getInstance().getRoleMap().get("ykts");
        while (!roles.get(tabIndex).getCode().equals(code)) tabIndex++;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateView = view.findViewById(R.id.multipleStatusView);
        final RecyclerView rv = view.findViewById(R.id.rv_complaint);
        refresh = view.findViewById(R.id.sl_refresh);
        // Pull-to-refresh starts only when the list cannot scroll further up, that is, when it is
        // at the top.
        refresh.setOnChildScrollUpCallback((parent, child) -> rv.canScrollVertically(-1));
        refresh.setOnRefreshListener(() -> load(true));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_complaint_tobe, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                int type = item.getIntValue("type");
                // The status tag shows only when isShowComplainStatus returns true for this code
                // and pageType.
                helper.setText(R.id.tv_name, item.getString("title"))
                        .setText(R.id.tv_complainttime, item.getString("complaintTime"))
                        .setText(R.id.tv_detail_type, CommonUtils.getComplaintype(type))
                        .setTextColor(R.id.tv_detail_type, ContextCompat.getColor(getActivity(), CommonUtils.getComplainColor(type)))
                        .setText(R.id.tv_status, CommonUtils.getComplainStatusStr(code))
                        .setBackgroundRes(R.id.tv_status, CommonUtils.getComplainStatusBgRes(code))
                        .setGone(R.id.tv_status, CommonUtils.isShowComplainStatus(code, pageType));
            }
        };
        // Passes the row as JSON together with pageType and code, which are the extras
        // ComplaintBaseActivity reads.
        adapter.setOnItemClickListener((a, v, position) -> startActivity(new Intent(getActivity(),
                "2".equals(pageType) ? ComplaintOperatorDetailsActivity.class : ComplaintDetailsActivity.class)
                .putExtra("complaint", adapter.getItem(position).toJSONString())
                .putExtra("pageType", pageType).putExtra("code", code)));
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        // The first load is silent: with count at -1, it never sets the dot.
        stateView.showLoading();
        load(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComplaintEvent(ComplaintEventbus event) {
        // Every post triggers a silent reload, including the one done() sends after an action, so
        // all tabs refresh.
        load(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab counts as seeing it, so its dot is cleared.
        if (!hidden) host().hideDot(tabIndex);
    }

    /** Loads page 1; seen = the user asked for it (clears this tab's dot), else a silent reload (a grown list sets it). */
    private void load(final boolean seen) {
        if (seen) host().hideDot(tabIndex);
        final User user = SmartApplication.getInstance().getLoginUser();
        String path = "2".equals(pageType) ? Constant.COMPLAINT_OPERATOR_LIST : Constant.COMPLAINTMANAGEMENT_LIST;
        // Network failures and errors passed to the second callback both end in fail.
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest(Config.BASE_URL + path, "GET", new NetCallback() {
            @Override
            public void onResponse(JSONObject data) {
                // A reply that arrives after the fragment has left its activity is dropped,
                // because refresh, the adapter and host all need it.
                if (getActivity() == null) return;
                List<JSONObject> list = data.getJSONArray("datas").toJavaList(JSONObject.class);
                // Example: the last count was 3 and a silent reload returns 5, so the dot is set.
                // A pull-to-refresh, or a list that did not grow, never sets it.
                if (!seen && count >= 0 && list.size() > count) host().setDot(tabIndex);
                count = list.size();
                refresh.setRefreshing(false);
                adapter.setNewData(list);
                stateView.showList(list.isEmpty());
            }

            @Override
            public void onFailure(Call call, IOException e) {
                fail("网络异常请检查网络!");
            }
        }, (msg, type) -> fail(msg), getActivity()) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", user.getVcode());
                values.put("personId", user.getPersonId());
                values.put("status", CommonUtils.getComplainStatus(code, pageType));
                // Only page 1, with Constant.LIMITPAGE rows, is fetched, so count and the dot
                // compare first pages only.
                values.put("page", 1);
                values.put("limitPage", Constant.LIMITPAGE);
                return values;
            }
        });
    }

    private void fail(String msg) {
        if (getActivity() == null) return;
        refresh.setRefreshing(false);
        ToastUtils.showShortToast(msg);
        // After a first success, failures keep the old list and only show the toast.
        if (count < 0) stateView.showError();
    }

    private ComplaintManagementActivity host() {
        // The host must be a ComplaintManagementActivity, or the cast throws.
        return (ComplaintManagementActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
