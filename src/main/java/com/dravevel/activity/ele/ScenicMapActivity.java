/*
 * Shows a scenic-area map screen: a header with a back action, an image that opens a full-screen
 * viewer when tapped, and a three-column grid of scenic spots with their counts. initView sets the
 * header and image, then builds the adapter before requesting data, because the response handler
 * refreshes that adapter. The response is appended to resourceList, which the adapter holds as its
 * backing list, so notifyDataSetChanged is all that is needed to show new items.
 */
package com.dravevel.activity.ele;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.entity.ResourceBean;
import com.dravevel.http.Api;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.view.SuperTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 景区地图
 */

public class ScenicMapActivity extends com.dravevel.base.BaseActivity{
    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.headerRightTV)
    TextView headerRightTV;
    @BindView(R.id.stv_waite_task)
    SuperTextView stvWaiteTask;
    @BindView(R.id.ac_electron_an_rv)
    RecyclerView acElectronAnRv;
    @BindView(R.id.iv_scenic_plgz)
    ImageView ivScenicPlgz;
    //景点列表
    List<ResourceBean.DatasBean> resourceList = new ArrayList<>();

    /**
     * Assigned in initAdapter and null until then; getData's success handler calls
     * notifyDataSetChanged on it.
     */
    BaseQuickAdapter adapter = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_scenic_map;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        headerTitleTV.setText("景区地图");
        headerBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(this).load("").error(R.mipmap.comimg_fail_240_180).placeholder(R.drawable.icon_state_img_loading).into(ivScenicPlgz);

        // Order matters: the adapter must exist before a response can arrive and refresh it.
        initAdapter();
        getData();
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @SuppressLint("CheckResult")
    public void getData() {
        // Fetches the spot list for the logged-in user's vcode on an I/O thread and handles the
        // result on the main thread, where the adapter may be touched. Only a response with code 0
        // and at least one item changes the list. Each such response is appended rather than
        // swapped in, so repeated calls add to what is already shown. Any error only shows a
        // network toast and leaves the list as it was.
        Api.getInstance(2).getResource(SmartApplication.getInstance().getLoginUser().getVcode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResourceBean>() {
                    @Override
                    public void accept(ResourceBean resourceBean) throws Exception {
                        if(resourceBean.getCode()==0&&EmptyUtils.isNotEmpty(resourceBean.getDatas())&&resourceBean.getDatas().size()>0){
                            resourceList.addAll(resourceBean.getDatas());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast("网络异常请检查网络!");
                    }
                });
    }

    public void initAdapter(){
        // Three cells per row; for example seven spots fill two full rows and one cell of a third.
        acElectronAnRv.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new BaseQuickAdapter<ResourceBean.DatasBean, BaseViewHolder>(R.layout.item_scenic_map, resourceList) {
            @Override
            protected void convert(BaseViewHolder helper, ResourceBean.DatasBean item) {
                // The string concatenation makes the argument a String, so the text overload of
                // setText is used for the count.
                helper.setText(R.id.tv_scenic_map_count,item.getNum()+"");
                helper.setText(R.id.tv_scenic_map_name,item.getName());
            }
        };
        acElectronAnRv.setAdapter(adapter);
    }
    @OnClick(R.id.iv_scenic_plgz)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scenic_plgz:
                Bundle bundle = new Bundle();
                // The viewer is given a start position of 0 into a one-element image list.
                bundle.putInt("position", 0);
                ArrayList<String> mImgList = new ArrayList<>();
                mImgList.add("");
                bundle.putStringArrayList("imgList", mImgList);
                ComUtils.hrefActivity(this, new BigImgActivity(), bundle);
                break;
        }
    }
}
