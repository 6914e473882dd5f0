/*
 * Covers sign-in: the launcher's auto-login with saved credentials, the login form's input checks
 * and refusals, and what a successful login stores. submit fills both fields and taps the login
 * button. The assertions then read toasts, the next started screen, preferences and the
 * application's logged-in user.
 */
package com.dravevel.activity;

import android.widget.EditText;

import com.android.daqsoft.videocall.report.common.SpFile;
import com.dravevel.AppTestCase;
import com.dravevel.entity.RolePermission;
import com.dravevel.entity.User;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.SPUtil;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestCase {

    private LoginActivity login() {
        return launch(LoginActivity.class, null);
    }

    private static void submit(LoginActivity a, String acc, String pd) {
        ((EditText) a.findViewById(R.id.userNameET)).setText(acc);
        ((EditText) a.findViewById(R.id.passwordET)).setText(pd);
        click(a, R.id.loginRL);
    }

    @Test
    public void savedAccountThatTheServerRefusesOpensLogin() {
        SPUtil.putString("acc", "admin");
        SPUtil.putSecret("pd", "654321");
        // With a saved password the server refuses, the launcher opens LoginActivity instead of
        // MainActivity and sets no personId.
        next(launch(GuideActivity.class, null), LoginActivity.class);
        assertNull(SmartApplication.getInstance().getLoginUser().getPersonId());
    }

    @Test
    public void loginChecksInputThenStoresTheUser() {
        LoginActivity a = login();
        submit(a, "", "123456");
        assertEquals("请输入用户名", toast());
        submit(a, "guide", "");
        assertEquals("请输入密码", toast());
        submit(a, "guide", "000000");
        waitForToast("密码错误");
        submit(a, "guide", "123456");
        next(a, MainActivity.class);
        assertEquals("guide", SPUtil.getString("acc"));
        // The stored "pd" value does not contain the plain password, yet getSecret returns it;
        // loginAs stores its password the same way.
        assertFalse(SPUtil.getString("pd").contains("123456"));
        assertEquals("123456", SPUtil.getSecret("pd"));
        User u = SmartApplication.getInstance().getLoginUser();
        assertEquals("李娜", u.getName());
        // SpFile, a second store, also receives the user's id, name and job.
        assertEquals("2", SpFile.getString("id"));
        assertEquals("李娜", SpFile.getString("name"));
        assertEquals("导游", SpFile.getString("job"));
        Map<String, List<RolePermission>> roles = SmartApplication.getInstance().getRoleMap();
        // The role map has two keys, and "top" has at least eight entries.
        assertEquals(2, roles.size());
        assertEquals("dljk", roles.get("top").get(7).getCode());
        assertEquals("已完成", roles.get("ykts").get(4).getName());
    }

    @Test
    public void loginRefusesUsersWithoutVcodeOrPersonIdAndBackTwiceExits() {
        LoginActivity a = login();
        submit(a, "novcode", "123456");
        waitForToast("登录失败,景区vcode为空,请到后台设置!");
        submit(a, "noperson", "123456");
        waitForToast("登录失败,人员personId为空,请到后台设置!");
        // Neither refused login saves the account.
        assertEquals("", SPUtil.getString("acc"));
        // The first back press only shows a toast; the second finishes the screen.
        back(a);
        assertEquals("再按一次退出!", toast());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }
}
