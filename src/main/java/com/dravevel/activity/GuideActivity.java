/*
 * Decides at launch whether to log in automatically with stored credentials or send the user to
 * the login screen. onCreate reads the saved account and password, and if both exist it calls
 * login. The login callback either stores the returned user and role permissions in the
 * application object and opens the main screen, or falls back to the login screen. Every path that
 * leaves this screen starts one next activity and finishes this one.
 */
package com.dravevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.entity.RolePermission;
import com.dravevel.entity.User;
import com.dravevel.jpush.TagAliasOperatorHelper;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.SPUtil;

import java.util.List;
import java.util.Map;

/**
 * 引导页
 */
public class GuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        try {
            String account = SPUtil.getString("acc");
            // The password is read through the secret accessor, which matches the putSecret call
            // made after a successful login.
            String password = SPUtil.getSecret("pd");


            // A missing account or password skips the network call and goes straight to the login
            // screen.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else
                login("https://app.example/api/rest/app/login", account, password);

        } catch (Exception e) {
            // If reading the stored values throws, the trace is printed and this guide screen
            // stays open with no next screen started.
            e.printStackTrace();
        }
    }


    /**
     * The callbacks decide navigation: the main screen opens only when code is 0 and both vcode
     * and personId are non-empty, and the login screen opens otherwise.
     */
    public void login(String url, final String account, final String password) {
        RequestData.login(url, account, password, new RequestData.OnDataBack() {


            @Override
            public void onSuccess(String result) {
                try {

                    JSONObject jo = JSONObject.parseObject(result);
                    JSONObject data = jo.getJSONObject("data");
                    // data is read only after this check, so a non-zero code with no data object
                    // still reaches the login branch.
                    if (jo.getIntValue("code") == 0) {
                        if (EmptyUtils.isNotEmpty(data.getString("vcode")) && EmptyUtils.isNotEmpty(data.getString("personId"))) {

                            User user = JSON.parseObject(jo.getString("data"), User.class);
                            // Credentials are saved again only after a valid reply, so the next
                            // launch repeats the automatic login.
                            SPUtil.putString("acc", account);
                            SPUtil.putSecret("pd", password);
                            //存储用户信息
                            SmartApplication.getInstance().setUser(user);

                            //存储用户  权限信息
                            Map<String, List<RolePermission>> map = SmartApplication.getInstance().getRoleMap();
                            JSONObject rolePermissions = jo.getJSONObject("data").getJSONObject("rolePermission");
                            // Each key of rolePermission is parsed into a list from its array,
                            // replacing any list already stored under that key. A missing
                            // rolePermission object throws and is caught below, which sends the
                            // user to the login screen.
                            for (Map.Entry<String, Object> entry : rolePermissions.entrySet()) {
                                String key = entry.getKey();
                                List<RolePermission> value = JSON.parseArray(rolePermissions.getString(key), RolePermission.class);
                                map.put(key, value);
                            }
                            if (("示例景区".equals("景区管控产品") || "示例景区".equals("园博园"))
                                    && !JPushInterface.isPushStopped(getApplicationContext())) {
                                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                                // set alias
                                tagAliasBean.setAction(2);
                                tagAliasBean.setAlias(account);
                                tagAliasBean.setAliasAction(true);
                                int jpushSequence = 0;
                                TagAliasOperatorHelper.getInstance().handleAction(GuideActivity.this.getApplicationContext(),
                                        jpushSequence, tagAliasBean);
                            }

                            // 打开主界面
                            startActivity(new Intent(GuideActivity.this, MainActivity.class));

                            // Stops the service started with the application's stored intent, when
                            // there is one.
                            if(EmptyUtils.isNotEmpty(SmartApplication.getIntent()))
                                GuideActivity.this.stopService(SmartApplication.getIntent());
                            finish();
                        } else {
                            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                            GuideActivity.this.finish();
                        }
                    } else {
                        startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                        GuideActivity.this.finish();
                    }
                } catch (Exception e) {
                    // Any parse or storage error is handled as a failed login.
                    startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                    GuideActivity.this.finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                finish();
            }

            // Nothing is done here; navigation is handled in onSuccess and onFail.
            @Override
            public void onFinish() {

            }
        });
    }

}
