/*
 * Shows complaint lists as tabs, one per permission entry under the "ykts" key of the
 * application's role map. Each tab is backed by a ComplaintTobeFragment built from that role's
 * code and the page type passed in the Intent. onCreate sets the layout, builds the tabs through
 * initViews, and then starts a timer. The timer posts a refresh ComplaintEventbus event at once
 * and every 60 seconds, and its subscription is registered through addDisposable. getmPageType,
 * setDot and hideDot expose the page type and a tab's dot marker to other code.
 */
package com.dravevel.complaint;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.complaint.entity.ComplaintEventbus;
import com.dravevel.entity.RolePermission;
import com.dravevel.entity.TabEntity;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Title: ComplaintManagementActivity.java
 * <p>
 * Description: 投诉管理
 */
public class ComplaintManagementActivity extends BaseFragmentActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;//标题
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.comtab)
    CommonTabLayout mTab;
    /**
     * Replaced in initViews by the Intent extra, which is null if the extra is absent.
     */
    private String mPageType = "";//页面显示类型
    /**
     * Kept in step with mFragments: index i of both lists belongs to the same role.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();//后台配置的投诉标签
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and initViews, because initViews writes to
        // headerTitleTV and mTab, which must already be bound by then.
        setContentView(R.layout.activity_complaint_management);
        super.onCreate(savedInstanceState);
        initViews();
        // interval(0, 60, SECONDS) emits 0 at once, then 1 after 60 s, 2 after 120 s, and so on.
        // No scheduler is given, so it ticks on RxJava's computation scheduler and the events are
        // posted off the main thread. doOnSubscribe hands the subscription to addDisposable before
        // the first tick.
        Observable.interval(0, 60, TimeUnit.SECONDS).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Each tick posts a new event with refreshTime set; the tick count itself is
                // ignored.
                ComplaintEventbus event = new ComplaintEventbus(false);
                event.setRefreshTime(true);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 初始化显示程序
     */
    private void initViews() {
        mPageType = getIntent().getStringExtra("mPageType");
        headerTitleTV.setText(getResources().getString(R.string.complaint_manager_title));
        List<RolePermission> roles = null;
        // Only the "ykts" entry of the role map is read. Without that key, roles stays null and
        // the else branch below runs.
        Map<String, List<RolePermission>> roleMaps = SmartApplication.getInstance().getRoleMap();
        if (roleMaps.containsKey("ykts")) {
            roles = roleMaps.get("ykts");
        }
        if (EmptyUtils.isNotEmpty(roles)) {
            if (roles.size() > 0) {
                // Example: roles named A and B with codes a and b give tabs A and B. Their
                // fragments are created with (mPageType, a) and (mPageType, b).
                for (int i = 0; i < roles.size(); i++) {
                    mTabEntities.add(new TabEntity(roles.get(i).getName(), 0, 0));
                    mFragments.add(ComplaintTobeFragment.getInstance(mPageType, roles.get(i).getCode()));
                }
                // Given a container id and the fragment list, the tab layout swaps these fragments
                // inside fl_content as the selected tab changes.
                mTab.setTabData(mTabEntities, this, R.id.fl_content, mFragments);
                mTab.setCurrentTab(0);
            } else {
                // With no roles, neither tab data nor fragments are set, so the page shows only
                // the header. Both empty cases log the same message.
                LogUtils.t(this, "请到后台配置处理状态!");
            }
        } else {
            LogUtils.t(this, "请到后台配置处理状态!");
        }
    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        finish();
    }

    public String getmPageType() {
        return mPageType;
    }

    /**
     * potion is a tab index, in the order of the roles list used in initViews.
     */
    public void setDot(int potion) {
        mTab.showDot(potion);
    }

    /**
     * Clears the tab's marker through the tab layout's hideMsg, undoing setDot for that index.
     */
    public void hideDot(int potion) {
        mTab.hideMsg(potion);
    }
}
