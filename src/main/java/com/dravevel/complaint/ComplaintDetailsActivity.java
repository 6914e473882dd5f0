// Manager's view of a complaint: dqr → confirm type and operator → managerConfirmationType; wjj → a new operator →
// managerReassignment; the other states show the processor, the confirm type and the time taken.
package com.dravevel.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.common.CommonUtils;
import com.dravevel.common.Constant;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.DateUtil;
import com.dravevel.util.ToastUtils;

import java.util.Date;

public class ComplaintDetailsActivity extends ComplaintBaseActivity {
    /**
     * The confirm-type codes offered by the picker, in the same order as its labels, so a picked
     * index maps straight back to a code.
     */
    private static final String[] CONFIRM_TYPES = {"1", "2", "3"};
    TextView mTvComplatiType;
    TextView mTvComplatiPerson;
    EditText mEtContent;
    LinearLayout ll_et_content;
    LinearLayout ll_zhipersion;
    TextView mTvGai;
    LinearLayout ll_type;
    LinearLayout ll_clz_type;
    TextView mTvProcessPhone;
    ImageView img_gai_head;
    TextView tv_num_result;
    LinearLayout ll_num_result;

    /**
     * Both stay empty until chosen, and commit treats empty as not chosen.
     */
    private String confirmType = "";
    private String operatorId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate, which fills the shared views from it.
        setContentView(R.layout.activity_complaint_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    void show() {
        // dqr shows the confirm-type row and the operator choice, while wjj shows only the
        // operator choice. Both show bottom child 1, which holds the commit button; other codes
        // show child 0.
        boolean dqr = "dqr".equals(code), wjj = "wjj".equals(code);
        ll_type.setVisibility(dqr ? View.VISIBLE : View.GONE);
        ll_zhipersion.setVisibility(dqr || wjj ? View.VISIBLE : View.GONE);
        mTvGai.setText(wjj ? "改派处理人" : "指派处理人");
        mVaBottomType.setDisplayedChild(dqr || wjj ? 1 : 0);
        mTvProcessPhone.setText(complaint.getString("operatorPhone"));
        String finish = complaint.getString("finishTime");
        // The time taken runs from complaintTime to finishTime. While finishTime is empty, it runs
        // to the current minute formatted as yyyy-MM-dd HH:mm.
        tv_num_result.setText(CommonUtils.getTimeChange(complaint.getString("complaintTime"),
                finish.isEmpty() ? DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm") : finish));
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complaint_type:
                String[] labels = new String[CONFIRM_TYPES.length];
                for (int i = 0; i < labels.length; i++) labels[i] = CommonUtils.getConfirmType(CONFIRM_TYPES[i]);
                ComUtils.showPicker(this, labels, (pos, item) -> {
                    confirmType = CONFIRM_TYPES[pos];
                    mTvComplatiType.setText(item);
                });
                break;
            case R.id.ll_zhipersion:
                // onActivityResult accepts the chosen member only for request code 1.
                CommonUtils.goChooseMember(this, Consts.USER_TYPE2);
                break;
            case R.id.tv_phone_head:
                CommonUtils.getPhoneDialog(this, complaint.getString("operatorPhone")).show();
                break;
            case R.id.tv_commit:
                commit();
                break;
            default:
                super.onViewClicked(view);
        }
    }

    /** An unreasonable complaint ("3") closes without an operator; every other choice needs one. */
    private void commit() {
        // Trace: dqr with type 3 and no operator sends COMPLAINTMANAGEMENT_DETAILS_QUERY with an
        // empty operatorId. dqr with type 1 and no operator stops at 请选择处理人. Any other code needs
        // an operator unless confirmType is 3, then sends COMPLAINTMANAGEMENT_DETAILS_CHANGE
        // without a confirm type.
        boolean dqr = "dqr".equals(code);
        if (dqr && confirmType.isEmpty()) {
            ToastUtils.showShortToast("请选择确认类型");
        } else if (operatorId.isEmpty() && !"3".equals(confirmType)) {
            ToastUtils.showShortToast("请选择处理人");
        } else if (dqr) {
            showDiaLog();
            request(Constant.COMPLAINTMANAGEMENT_DETAILS_QUERY, this::done, "id", id, "confirmType", confirmType,
                    "operatorId", operatorId, "personId", personId);
        } else {
            showDiaLog();
            request(Constant.COMPLAINTMANAGEMENT_DETAILS_CHANGE, this::done, "id", id, "operatorId", operatorId,
                    "personId", personId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, keeps the previous operator.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            operatorId = data.getStringExtra("personId");
            mTvComplatiPerson.setText(data.getStringExtra("name"));
        }
    }
}
