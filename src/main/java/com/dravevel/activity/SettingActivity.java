/*
 * Shows the app's version and name and handles logging out. Logout first asks to stop location
 * upload when it is running. changeUser then calls the server; on a response code of 0 it clears
 * the stored login keys, hands the stored account to the push alias helper for two configured city
 * names, and opens LoginActivity. A progress dialog covers the request and is dismissed in
 * onFinish.
 */
package com.dravevel.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.android.Config;
import com.dravevel.jpush.TagAliasOperatorHelper;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.ToastUtils;

public class SettingActivity extends BaseFragmentActivity {


    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.versionTV)
    TextView versionTV;
    @BindView(R.id.appNameTV)
    TextView appNameTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        headerTitleTV.setText("设置");
        try {
            // Flag 0 asks for no extra package data. A missing package goes to the catch block,
            // which leaves both labels as they are in the layout.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String appName = getResources().getString(R.string.app_name);
            if (!TextUtils.isEmpty(versionName)) {
                // A version name of 1.2 is shown as V1.2.
                versionTV.setText("V" + versionName);
            } else {
                versionTV.setText("获取版本号失败");
            }
            if (!TextUtils.isEmpty(appName)) {
                appNameTV.setText(appName);
            } else {
                // Used only when the app_name resource is empty.
                appNameTV.setText("景区综合管控平台");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.logoutTV)
    public void logout() {
        // A false isFirstLocation is treated as location upload running. The user must confirm
        // stopping it, and declining leaves the user logged in on this screen.
        if (!SmartApplication.isFirstLocation){//在启动上传位置页
            DialogUtil.showDialog(this, "", "确认关闭上传位置?", new DialogUtil.CallBack() {
                @Override
                public void dialogCallBack(boolean isOk) {
                    if (isOk){
                        // The flag is reset and the service stopped before the logout request, so
                        // the upload stays stopped even if the request then fails.
                        SmartApplication.isFirstLocation = true;
                        stopService(SmartApplication.getIntent());
                        changeUser();

                    }
                }
            });
        }else {
            changeUser();
        }
    }

    private void changeUser() {
        showDiaLog();
        RequestData.changeUser(new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e(response);
                try {
                    // A response whose code is not 0, or one that fails to parse, shows the
                    // failure message and keeps the user on this screen.
                    if (JSONObject.parseObject(response).getIntValue("code")==0) {
                        ToastUtils.showShortToast("成功退出");
                        //极光
                        if ((Config.CITYNAME.equals("景区管控产品") || Config.CITYNAME.equals("园博园")) && !JPushInterface.isPushStopped(getApplicationContext())){
                            String account = SPUtil.getString("acc");
                            if (EmptyUtils.isNotEmpty(account)){
                                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                                tagAliasBean.setAction(3);
                                tagAliasBean.setAlias(account);
                                tagAliasBean.setAliasAction(true);
                                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),0,tagAliasBean);
                            }
                        }
                        // These keys are removed only after a successful response, so a failed
                        // logout keeps the saved login.
                        SPUtil.remove("acc");
                        SPUtil.remove("pd");
                        SPUtil.remove("resourcecode");
                        startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                        finish();
                    } else {
                        ToastUtils.showShortToast("退出失败!!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast("退出失败!!");
                }
            }

            @Override
            public void onFail() {
                ToastUtils.showShortToast("退出失败!!");
            }

            @Override
            public void onFinish() {
                dimisDiaLog();
            }

        });
    }

    @OnClick(R.id.headerBackIV)
    public void back(){
        onBackPressed();
    }
}
