/*
 * Shows the logged-in user's profile page. initView picks the task row's icon and caption from the
 * user type, fills the header, starts an asynchronous fetch of personal info and shows or hides
 * the task row based on role permissions. The fetch callback stores the response in infoJo and
 * posts to the main thread to fill the name, department, duty and portrait views. An empty value
 * leaves its view unchanged, except duty, which falls back to the user's position. Butter Knife
 * wires the click handlers, which open other screens; the user-info screen receives infoJo, which
 * setPhone can amend.
 */
package com.dravevel.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.DutyActivity;
import com.dravevel.activity.SettingActivity;
import com.dravevel.activity.SigninActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.UserInfoActivity;
import com.dravevel.activity.mine.HistoryActivity;
import com.dravevel.activity.mine.TaskActivity;
import com.dravevel.entity.RolePermission;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;

import java.util.List;
import java.util.Map;

public class MeFragment extends BaseV4Fragment {

    @BindView(R.id.headIV)
    ImageView headIV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.departmentTV)
    TextView departmentTV;
    @BindView(R.id.typeTV)
    TextView typeTV;
    /**
     * Last personal-info object. initView sets it to an empty object, and the fetch response
     * replaces it wholesale.
     */
    private JSONObject infoJo;
    private String userType;
    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.me_tv_task)
    TextView mTvTask;
    @BindView(R.id.me_img_task)
    ImageView mImgTask;
    @BindView(R.id.ll_task)
    LinearLayout mLL_task;

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.me_fragment_layout, null);
    }

    @Override
    public void initView(View view) {
        // jumpToTask reuses userType, so it is read once here and kept for later clicks.
        userType = SmartApplication.getInstance().getLoginUser().getAppUserType();
        // 根据用户不同，给予不同的“任务栏”的标题，以及不同的图标
        if (userType.equals(Consts.GuidType)) {
            mImgTask.setImageResource(R.mipmap.icon_task_ji);
            mTvTask.setText("巡检轨迹");
        }else{
            mImgTask.setImageResource(R.drawable.task);
            mTvTask.setText("今日任务");
        }
        headerTitleTV.setText("我的");
        headerBackIV.setVisibility(View.INVISIBLE);
        infoJo = new JSONObject();
        getData();
        this.initMeau();
    }

    /**
     * Set true when any top-level permission code contains dzxg. Nothing here resets it to false,
     * so once set it stays true for this instance.
     */
    private boolean isDzxg = false;
    private void initMeau(){
        Map<String,List<RolePermission>> roleMap = SmartApplication.getInstance().getRoleMap();
        // With no top entry the flag keeps its value. Example: codes a_dzxg and b give true from
        // the first code, so ll_task is shown.
        if(roleMap.containsKey("top")){
            List<RolePermission> topRolePermission = roleMap.get("top");
            for(int i=0;i<topRolePermission.size();i++){
                RolePermission rp = topRolePermission.get(i);
                if(rp.getCode().contains("dzxg")){
                    isDzxg = true;
                }
            }
        }
        if(isDzxg){
            mLL_task.setVisibility(View.VISIBLE);
        }else{
            mLL_task.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // The request is an anonymous subclass that adds personId to its values. The callback may
        // run off the main thread, so view writes are posted through runOnUiThread.
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("http://scenic.example/api/rest/personalInfo/getPersonalInfo",
                "GET", new NetCallback() {
            @Override
            public void onResponse(JSONObject data) {
                infoJo = data.getJSONObject("data");
                LogUtils.i(infoJo.toJSONString());
                final String headPortrait = infoJo.getString("headPortrait");
                final String department = infoJo.getString("department");
                final String duty = infoJo.getString("duty");
                final String name = infoJo.getString("name");
                // The fragment may be detached by the time the response arrives, and then there is
                // no activity to post to.
                if (getActivity() == null) return;// 页面已离开
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread because the fragment can be removed
                        // between posting and running.
                        if (!isAdded()) return;
                        if (!TextUtils.isEmpty(department)) {
                            departmentTV.setText(department);
                        }
                        // Example: an empty duty shows getPosition() of the login user instead.
                        if (!TextUtils.isEmpty(duty)) {
                            typeTV.setText(duty);
                        } else {
                            typeTV.setText(SmartApplication.getInstance().getLoginUser().getPosition());
                        }
                        if (!TextUtils.isEmpty(name)) {
                            nameTV.setText(name);
                        }
                        if (!TextUtils.isEmpty(headPortrait)) {
                            ImgUtils.showImageViewToCircle(getActivity(),
                                    R.mipmap.user_signin_list_image_head_default_120,
                                    headPortrait, headIV);
                        }
                    }
                });
            }
        }, getActivity()) {
            @Override
            public ContentValues getRequestValues() {
                values.put("personId", SmartApplication.getInstance().getLoginUser().getPersonId());
                return values;
            }
        });
    }

    @OnClick(R.id.signinLL)
    public void jumpToSignin() {
        startActivity(new Intent(getActivity(), SigninActivity.class));
    }

    @OnClick(R.id.ll_task)
    public void jumpToTask() {
        // Same user-type test as initView, so the row opens the screen its caption names.
        // Consts.GuidType users go to HistoryActivity; the others go to TaskActivity with taskdate
        // set to ComUtils.getNowYearNoMill().
        if (userType.equals(Consts.GuidType)) {
            startActivity(new Intent(getActivity(), HistoryActivity.class));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("taskdate", ComUtils.getNowYearNoMill());
            ComUtils.hrefActivity(getActivity(), new TaskActivity(), bundle);
        }
    }

    @OnClick(R.id.dutyLL)
    public void jumpToDuty() {
        startActivity(new Intent(getActivity(), DutyActivity.class));
    }

    /**
     * Writes into the current infoJo, which the next jumpToUserInfo passes on. A phone set before
     * the fetch completes is lost when the response replaces infoJo.
     */
    public void setPhone(String phone) {
        infoJo.put("phone", phone);
    }

    @OnClick(R.id.userInfoLL)
    public void jumpToUserInfo() {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        // Passes the whole info object, as fetched and possibly amended by setPhone.
        intent.putExtra("infoJo", infoJo);
        startActivity(intent);
    }

    @OnClick(R.id.settingLL)
    public void jumpToSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }
}
