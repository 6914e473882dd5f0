/*
 * Checks the profile flows under the 我 tab for the admin account. me() logs in, opens the tab and
 * waits for the name 张强. One test then opens the user info page and checks its fields and its
 * rounded avatar. The other opens settings, checks the version and app name, and drives logout
 * through two failures before a success that clears the saved login.
 */
package com.dravevel.activity;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;

import com.dravevel.AppTestCase;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTestCase {

    private MainActivity me() {
        MainActivity main = loginAs("admin");
        click(main, R.id.meLL);
        waitUntil("profile", () -> "张强".equals(text(main, R.id.nameTV)));
        return main;
    }

    @Test
    public void userInfoShowsTheProfileFromMe() {
        MainActivity main = me();
        click(main, R.id.userInfoLL);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals("姓名：张强", text(info, R.id.nameTV));
        assertEquals("部门：综合办公室", text(info, R.id.departmentTV));
        assertEquals("职务：景区主任", text(info, R.id.typeTV));
        assertEquals("电话：13800001001", text(info, R.id.phoneTV));
        waitUntil("round avatar", () -> ((ImageView) info.findViewById(R.id.headIV)).getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void settingsShowTheVersionAndLogOut() throws Exception {
        MainActivity main = me();
        click(main, R.id.settingLL);
        SettingActivity s = next(main, SettingActivity.class);
        assertEquals("V1.0.0", text(s, R.id.versionTV));
        assertEquals("若尔盖景区管控", text(s, R.id.appNameTV));
        // A saved resourcecode that must be blank again after a successful logout (checked at the
        // end).
        SPUtil.putString("resourcecode", "RZG001-R01");
        // An unknown personId makes the logout fail with 退出失败!!; the real id 1001 is put back
        // before the next attempt.
        SmartApplication.getInstance().getLoginUser().setPersonId("9999");
        click(s, R.id.logoutTV);
        waitForToast("退出失败!!");
        SmartApplication.getInstance().getLoginUser().setPersonId("1001");
        // Clears earlier toasts so the second wait cannot match the first failure's toast.
        ShadowToast.reset();
        // This offline state is undone further down by clearing the http.proxyHost system
        // property.
        offline(RequestData.class, null, "CLIENT");
        click(s, R.id.logoutTV);
        waitForToast("退出失败!!");
        // A failed logout keeps the saved account.
        assertEquals("admin", SPUtil.getString("acc"));
        System.clearProperty("http.proxyHost");
        click(s, R.id.logoutTV);
        next(s, LoginActivity.class);
        assertEquals("成功退出", toast());
        assertTrue(s.isFinishing());
        // The concatenation equals "" only if acc, pd and resourcecode are all empty.
        assertEquals("", SPUtil.getString("acc") + SPUtil.getString("pd") + SPUtil.getString("resourcecode"));
    }
}
