/*
 * Handles the login screen: it checks the typed account and password, sends them with
 * RequestData.login, and on a good reply stores the session and opens MainActivity. The success
 * path saves the account and password to SPUtil, puts a parsed User on SmartApplication, copies a
 * few user fields to SpFile, and fills the shared role map from the reply's rolePermission object.
 * For two CITYNAME values it also sets a JPush alias. Storage permissions, location permissions
 * and phone state are requested on every create, separately from login. A second back press within
 * two seconds exits the app.
 */
package com.dravevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.daqsoft.videocall.report.common.SpFile;
import com.dravevel.activity.rxprimiss.RxPermissions;
import com.dravevel.android.Config;
import com.dravevel.entity.RolePermission;
import com.dravevel.entity.User;
import com.dravevel.jpush.TagAliasOperatorHelper;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseFragmentActivity {

    @BindView(R.id.userNameET)
    EditText userNameET;

    @BindView(R.id.passwordET)
    EditText passwordET;

    @BindView(R.id.loginRL)
    RelativeLayout loginRL;

    @BindView(R.id.containerLL)
    LinearLayout containerLL;

    @BindView(R.id.tv_app_name)
    TextView tvAppName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and bound views such as tvAppName are used
        // right after that call.
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        // When Config.VERSIONAPPID equals "98277", the app name label is set to GONE, so it also
        // gives up its layout space.
        if (Config.VERSIONAPPID.equals("98277")) {
            tvAppName.setVisibility(View.GONE);
        }
        fullScreen(this);

        loginRL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Raw field text is sent untrimmed, so an input of only spaces passes check() and
                // reaches the server.
                String acc = userNameET.getText().toString();
                String pd = passwordET.getText().toString();
                login("https://app-server.example/api/rest/app/login", acc, pd);
            }
        });

        // The permission request runs on every create and does not gate the login button.
        initPersion();
    }

    private void initPersion() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The single Boolean the request emits is the only result handled; a false value only
        // shows a notice, and login still works.
        rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE)

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Handing the subscription to addDisposable leaves its disposal to the
                        // base activity.
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            LogUtils.t(LoginActivity.this, "你取消了定位权限!");
                        }
                    }
                });
    }

    /**
     * Validates input, shows a progress dialog, then posts to url; the callback decides between
     * opening MainActivity and showing a toast.
     */
    public void login(String url, String acc, String pd) {
        // On a failed check no dialog is shown and no request is made.
        if (check(acc, pd)) {
            showDiaLog();
            RequestData.login(url, acc, pd, new RequestData.OnDataBack() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.e(result);
                    try {
                        // If the reply has no "data" object, data is null and the next line
                        // throws; the catch below turns that into the parse-error toast.
                        JSONObject root = JSONObject.parseObject(result);
                        JSONObject data = root.getJSONObject("data");
                        if (root.getIntValue("code") == 0) {
                            // Code 0 alone is not enough: both vcode and personId must be
                            // non-empty before anything is saved.
                            if (EmptyUtils.isNotEmpty(data.getString("vcode")) && EmptyUtils.isNotEmpty(data.getString("personId"))) { // 保存登录数据
                                User user = JSON.parseObject(root.getString("data"),
                                        User.class);
                                LogUtils.e("---------------------->" + user.getVcode());
                                // VOCODES is removed and then rewritten, so a stale value never
                                // survives a login.
                                SPUtil.remove("VOCODES");
                                SPUtil.putString("acc", acc);
                                // The account goes in plain under "acc" and the password through
                                // putSecret under "pd".
                                SPUtil.putSecret("pd", pd);
                                SPUtil.putString("VOCODES", user.getVcode());
                                LogUtils.i("User === " + user);
                                SmartApplication.getInstance().setUser(null);
                                SmartApplication.getInstance().setUser(user);
                                // SpFile gets a separate copy of id, name and job, apart from
                                // SPUtil.
                                SpFile.putString("id", user.getId());
                                SpFile.putString("name", user.getName());
                                SpFile.putString("job", user.getJob());
                                // Each key of rolePermission is parsed as a RolePermission list
                                // and put into the application-wide map. Keys already present are
                                // overwritten, and keys missing from this reply stay. If
                                // rolePermission is absent, rp is null and the catch fires after
                                // the user data above has already been saved, so the screen does
                                // not change.
                                Map<String, List<RolePermission>> roleMap = SmartApplication.getInstance().getRoleMap();
                                JSONObject rp = root.getJSONObject("data").getJSONObject("rolePermission");
                                for (Map.Entry<String, Object> row : rp.entrySet()) {
                                    String k = row.getKey();
                                    List<RolePermission> v = JSON.parseArray(rp.getString(k),
                                            RolePermission.class);
                                    roleMap.put(k, v);
                                }
                                // Only these two CITYNAME values register a push alias, and only
                                // while JPush is not stopped. The alias is the typed account, sent
                                // with action 2 and sequence 0.
                                if (Config.CITYNAME.equals("景区管控产品")||Config.CITYNAME.equals("园博园")) {
                                    if (!JPushInterface.isPushStopped(getApplicationContext())) {
                                        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
                                        bean.setAction(2);
                                        bean.setAlias(acc);
                                        bean.setAliasAction(true);
                                        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, bean);

                                    }

                                }
                                // MainActivity is started, a service held by SmartApplication is
                                // stopped if its intent exists, and finish() then takes the login
                                // screen out of the back stack.
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                if (EmptyUtils.isNotEmpty(SmartApplication.getIntent())) {
                                    stopService(SmartApplication.getIntent());
                                }
                                finish();
                            } else if (EmptyUtils.isEmpty(data.getString("vcode"))) {
                                ToastUtils.showShortToast("登录失败,景区vcode为空,请到后台设置!");
                            } else if (EmptyUtils.isEmpty(data.getString("personId"))) {
                                ToastUtils.showShortToast("登录失败,人员personId为空,请到后台设置!");
                            }
                        } else {
                            // Any non-zero code shows the server's own "message" text.
                            ToastUtils.showShortToast(root.getString("message"));
                        }

                    } catch (Exception e) {
                        // Any exception in the block above ends here, including a null root from
                        // unparsable text.
                        ToastUtils.showShortToast("登录失败,解析错误!");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail() {
                    // A failed request only shows a toast; the fields keep their text for a retry.
                    ToastUtils.showShortToast("请求失败!");
                }

                @Override
                public void onFinish() {
                    // Dismisses the dialog that login() opened before the request.
                    dimisDiaLog();
                }
            });
        }
    }

    /**
     * Returns true only if both fields are non-empty. The account is tested first, so with both
     * empty only the user-name prompt is shown.
     */
    private boolean check(String acc, String pd) {
        if (TextUtils.isEmpty(acc)) {

            LogUtils.t(this, "请输入用户名");
        } else if (TextUtils.isEmpty(pd)) {

            LogUtils.t(this, "请输入密码");

        } else {
            return true;

        }
        return false;
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means there has
     * been none yet.
     */
    long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isExit = true;
        // Only the ACTION_UP of back is consumed here, and the key-down still goes to super. For
        // example, a first release at t=10000 gives 10000-0 > 2000, so the hint shows and exitTime
        // becomes 10000. A release at t=11500 gives 1500, so the app exits.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShortToast("再按一次退出!");
                exitTime = System.currentTimeMillis();
            } else {
                SmartApplication.getInstance().exit();
            }
        } else {
            isExit = super.dispatchKeyEvent(event);
        }
        return isExit;
    }

}
