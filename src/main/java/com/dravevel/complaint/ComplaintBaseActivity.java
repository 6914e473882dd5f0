// What both complaint details screens share: the record passed by ComplaintTobeFragment ("complaint" JSON,
// "pageType", "code"), its facts and media, the processing records, the requests and the ending of an action.
package com.dravevel.complaint;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.common.CommonUtils;
import com.dravevel.common.Constant;
import com.dravevel.complaint.entity.ComplaintEventbus;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.view.stateload.MultipleStatusView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Both subclasses set their layout before calling this onCreate and supply show() for the
 * status-dependent part. request, fail and done give them one path for server actions: the dialog
 * is dismissed, then either the success code runs or the message is shown.
 */
abstract class ComplaintBaseActivity extends BaseFragmentActivity {
    TextView headerTitleTV;
    RecyclerView mImgRv;
    MultipleStatusView mStateView;
    TextView mTopType;
    TextView mTitle;
    TextView mContent;
    TextView mComplantUser;
    TextView mComplantUserPhone;
    TextView mComplaintcode;
    TextView mComplainttime;
    TextView mCome;
    LinearLayout ll_phone;
    LinearLayout ll_person_head;
    TextView mTvProcessUser;
    TextView tv_clz_type;
    ImageView mImgProcessHead;
    ViewAnimator mVaBottomType;
    TextView tv_bei_people;
    RecyclerView mOperatorRv;

    /**
     * The complaint as parsed from the "complaint" extra; ComplaintOperatorDetailsActivity writes
     * processCount back into it.
     */
    JSONObject complaint;
    String code;
    /**
     * The complaint's id and the logged-in user's personId are sent with every request.
     */
    String id;
    String personId;

    /** Shows the parts that depend on the status code. */
    abstract void show();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerTitleTV.setText("投诉详情");
        complaint = JSON.parseObject(getIntent().getStringExtra("complaint"));
        code = getIntent().getStringExtra("code");
        id = complaint.getString("id");
        personId = SmartApplication.getInstance().getLoginUser().getPersonId();
        int type = complaint.getIntValue("type");
        mTopType.setText(CommonUtils.getComplaintype(type));
        mTopType.setTextColor(ContextCompat.getColor(this, CommonUtils.getComplainColor(type)));
        mTitle.setText(complaint.getString("title"));
        mContent.setText(complaint.getString("content"));
        mComplantUser.setText("投诉人：" + complaint.getString("complainant"));
        mComplantUserPhone.setText("联系电话：" + complaint.getString("complainantPhone"));
        mComplaintcode.setText("投诉编号：" + complaint.getString("code"));
        mComplainttime.setText("投诉时间：" + complaint.getString("complaintTime"));
        mCome.setText("投诉来源：" + CommonUtils.getComplaintSource(complaint.getIntValue("source")));
        String confirmType = complaint.getString("confirmType");
        tv_clz_type.setText("确认类型：" + CommonUtils.getConfirmType(confirmType));
        // The confirm type, returned-by and operator rows are each hidden when their field is an
        // empty string.
        tv_clz_type.setVisibility(confirmType.isEmpty() ? View.GONE : View.VISIBLE);
        String returnedBy = complaint.getString("returnedBy");
        tv_bei_people.setText("退回人：" + returnedBy);
        tv_bei_people.setVisibility(returnedBy.isEmpty() ? View.GONE : View.VISIBLE);
        String operator = complaint.getString("operatorName");
        ll_person_head.setVisibility(operator.isEmpty() ? View.GONE : View.VISIBLE);
        mTvProcessUser.setText("处理人：" + operator);
        ImgUtils.showImageViewToCircle(this, R.mipmap.user_signin_list_image_head_default_80,
                complaint.getString("operatorHeadImg"), mImgProcessHead);
        // Shared content is filled first and show() runs last, so the subclass can override
        // visibility and text set here.
        showMedia();
        mOperatorRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the records list hands scrolling to the page around it.
        mOperatorRv.setNestedScrollingEnabled(false);
        loadRecords();
        show();
    }

    private void showMedia() {
        // The images array can hold both photos and a video path. CommonUtils.getImgList and
        // getVideoPath split them, and an empty array hides the media list.
        List<String> all = complaint.getJSONArray("images").toJavaList(String.class);
        mImgRv.setVisibility(all.isEmpty() ? View.GONE : View.VISIBLE);
        ImgUtils.showMedia(this, mImgRv, new ArrayList<>(CommonUtils.getImgList(all)), CommonUtils.getVideoPath(all),
                complaint.getString("title"));
    }

    /** The processing history; a record with photos opens them. */
    void loadRecords() {
        // The loading state shows until the response arrives. A new adapter is built on each call,
        // so a reload replaces the whole list.
        mStateView.showLoading();
        request(Constant.COMPLAINTMANAGEMENT_DETAILS, root -> {
            List<JSONObject> records = root.getJSONArray("datas").toJavaList(JSONObject.class);
            BaseQuickAdapter<JSONObject, BaseViewHolder> adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_complaint_record, records) {
                @Override
                protected void convert(BaseViewHolder helper, JSONObject item) {
                    int n = item.getJSONArray("images").size();
                    String content = item.getString("content");
                    // Example: a record with content and two images reads as time, operator and
                    // action on one line, the content on the next, then [图片2张]. Empty content adds
                    // no line, and no images add no tag.
                    helper.setText(R.id.tv_record, item.getString("time") + "  " + item.getString("operatorName") + "  "
                            + item.getString("action") + (content.isEmpty() ? "" : "\n" + content) + (n > 0 ? "  [图片" + n + "张]" : ""));
                }
            };
            adapter.setOnItemClickListener((a, v, position) -> {
                // Only records with images open the viewer, which starts at the first photo.
                ArrayList<String> imgs = new ArrayList<>(records.get(position).getJSONArray("images").toJavaList(String.class));
                if (!imgs.isEmpty()) CommonUtils.gotoBigimgPage(this, 0, imgs);
            });
            mOperatorRv.setAdapter(adapter);
            mStateView.showList(records.isEmpty());
        }, "id", id);
    }

    /**
     * Handles the shared back button and the complainant phone row; the subclasses fall back to it
     * in their default branch.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.headerBackIV) {
            finish();
        } else if (view.getId() == R.id.ll_phone) {
            CommonUtils.getPhoneDialog(this, complaint.getString("complainantPhone")).show();
        }
    }

    /** POSTs pairs to the path on Config.BASE_URL; ok runs on code 0, otherwise the message is shown. */
    void request(String path, final NetModel.OnOk ok, String... pairs) {
        // The loading dialog is dismissed before ok runs, so ok may open another one. The pairs
        // alternate key and value, as in "id", id.
        NetModel.getInstance().request(this, path, "POST", root -> {
            dimisDiaLog();
            ok.run(root);
        }, this::fail, pairs);
    }

    void fail(String msg) {
        dimisDiaLog();
        ToastUtils.showShortToast(msg);
        // The error state only replaces the page when no records adapter was ever set, so a failed
        // action after a load keeps the list.
        if (mOperatorRv.getAdapter() == null) mStateView.showError();
    }

    /** After a successful action: the lists reload and the screen closes. */
    void done(JSONObject root) {
        // root is not read. The posted event makes each registered ComplaintTobeFragment reload.
        ToastUtils.showShortToast("操作成功");
        EventBus.getDefault().post(new ComplaintEventbus(true));
        finish();
    }
}
