// The signed-in user's patrol tasks of the "taskdate" extra (yyyy-MM-dd), listed as on the patrol screen.
package com.dravevel.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.adapter.expandrecycleview.ExpandAdapter;
import com.dravevel.adapter.expandrecycleview.Leve0Item;
import com.dravevel.adapter.expandrecycleview.Leve1Item;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.entity.EleTaskFuture;
import com.dravevel.entity.User;
import com.dravevel.http.Api;
import com.dravevel.scenic.neg.R;
import com.dravevel.view.stateload.MultipleStatusView;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one day's tasks once in initView and renders them with ExpandAdapter; there is no
 * presenter, so the request and the view updates all live here.
 */
public class TaskActivity extends BaseActivity<IBasePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electron_manage_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.headerTitleTV)).setText("今日任务");
        findViewById(R.id.headerBackIV).setOnClickListener(v -> finish());
        final MultipleStatusView stateView = findViewById(R.id.multipleStatusView);
        final RecyclerView rv = findViewById(R.id.rv_ele_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        User user = SmartApplication.getInstance().getLoginUser();
        // The loading state stays up until the subscriber below replaces it with the list or with
        // the error state.
        stateView.showLoading();
        // Queried with the user's vcode and personId plus the taskdate extra, which is null when
        // the caller put none; the work runs on the io scheduler and the result arrives on the
        // main thread, where the views are touched.
        addDisposable(Api.getInstance(2).getTaskFuture(user.getVcode(), user.getPersonId(), "", getIntent().getStringExtra("taskdate"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    ArrayList<MultiItemEntity> res = new ArrayList<>();
                    // If getDatas() returns null this loop throws inside onNext, and RxJava routes
                    // that to the error handler, so the screen shows the error state instead of
                    // crashing.
                    for (EleTaskFuture.DatasBean d : bean.getDatas()) {
                        // Each task becomes one header (plan time, point name) holding exactly one
                        // child (point name, plan time, task id); three tasks give three headers
                        // with one child each.
                        Leve0Item leve0Item = new Leve0Item(d.getPlanTime(), d.getPointName());
                        leve0Item.addSubItem(new Leve1Item(d.getPointName(), d.getPlanTime(), d.getTaskId()));
                        res.add(leve0Item);
                    }
                    rv.setAdapter(new ExpandAdapter(res, this));
                    // Zero tasks still set an empty adapter and pass true to showList.
                    stateView.showList(res.isEmpty());
                }, e -> stateView.showError()));
    }

    @Override
    protected IBasePresenter initPresenter() {
        // No presenter is used; initView does all the work.
        return null;
    }

    @Override
    protected void initUIandEvent() {
    }

    @Override
    protected void deInitUIandEvent() {
    }
}
