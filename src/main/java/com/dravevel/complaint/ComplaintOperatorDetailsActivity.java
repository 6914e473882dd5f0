// Operator's view of a complaint: clz → 去处理 (processing), then 处理完成 (reProcessing, on to dfk);
// dfk → 未解决 / 已解决 with a text and picked photos (uploaded first) → feedback.
package com.dravevel.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.common.CommonUtils;
import com.dravevel.common.Constant;
import com.dravevel.complaint.entity.ComplaintEventbus;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.neg.R;
import com.dravevel.view.imgselect.ImageSelectionView;

import org.greenrobot.eventbus.EventBus;

/**
 * The buttons and bottom panel follow code and processCount. A first processing tap keeps the
 * screen open, while completing the work or sending feedback ends it through done.
 */
public class ComplaintOperatorDetailsActivity extends ComplaintBaseActivity {
    TextView tv_phone_call;
    ImageSelectionView remaksImgselectedview;
    LinearLayout ll_clz_num;
    TextView tv_clz_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complaint_operator_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    void show() {
        // Bottom child 1 shows for clz, 2 for dfk and 0 for any other code, and the photo picker
        // shows only for dfk. With processCount 0 the commit button reads 去处理 and the count row is
        // hidden; from 1 on, the button reads 处理完成.
        int count = complaint.getIntValue("processCount");
        boolean dfk = "dfk".equals(code);
        mVaBottomType.setDisplayedChild("clz".equals(code) ? 1 : dfk ? 2 : 0);
        ((TextView) findViewById(R.id.tv_commit)).setText(count == 0 ? "去处理" : "处理完成");
        ll_clz_num.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        tv_clz_num.setText("处理次数：" + count);
        remaksImgselectedview.setVisibility(dfk ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                showDiaLog();
                // First tap (count 0): processing is recorded, and processCount is set to 1
                // locally so show() switches the button. The records then reload and the lists are
                // told to refresh. The next tap sends COMPLAINT_OPERATOR_DETAILS_DOBQUERY and
                // closes the screen.
                if (complaint.getIntValue("processCount") == 0) {
                    request(Constant.COMPLAINT_OPERATOR_DETAILS_QUERY, root -> {
                        complaint.put("processCount", 1);
                        show();
                        loadRecords();
                        EventBus.getDefault().post(new ComplaintEventbus(true));
                    }, "id", id, "personId", personId);
                } else {
                    request(Constant.COMPLAINT_OPERATOR_DETAILS_DOBQUERY, this::done, "id", id, "personId", personId);
                }
                break;
            case R.id.tv_dfk_no:
                feedback(1);
                break;
            case R.id.tv_dfk_have:
                feedback(2);
                break;
            case R.id.tv_phone_call:
                CommonUtils.getPhoneDialog(this, complaint.getString("complainantPhone")).show();
                break;
            default:
                super.onViewClicked(view);
        }
    }

    private void feedback(final int type) {
        // type is 1 from tv_dfk_no and 2 from tv_dfk_have. The dialog's text is sent only after
        // the picked photos upload. Their URLs are joined with commas, so two give "a,b", and a
        // failed upload ends in fail with 上传失败.
        CommonUtils.getComplaintDialog(this, type, content -> {
            showDiaLog();
            RequestData.upFiles(remaksImgselectedview.getImagePaths(), null, urls -> request(Constant.COMPLAINT_OPERATOR_FEEDBACK,
                    this::done, "id", id, "personId", personId, "type", String.valueOf(type), "content", content,
                    "images", TextUtils.join(",", urls)), () -> fail("上传失败"));
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes picker results on so that chosen photos reach the selection view.
        remaksImgselectedview.onActivityResult(requestCode, resultCode, data);
    }
}
