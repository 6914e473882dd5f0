/*
 * Checks app start: with no saved account the guide screen opens login, and a saved admin account
 * logs in automatically and keeps the password stored encrypted.
 */
package com.dravevel.activity;

import com.dravevel.AppTestCase;
import com.dravevel.util.SPUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StartTest extends AppTestCase {

    @Test
    public void withoutSavedAccountGuideOpensLogin() {
        next(launch(GuideActivity.class, null), LoginActivity.class);
    }

    @Test
    public void savedAccountLogsInToMain() {
        loginAs("admin");
        assertEquals("1001", SmartApplication.getInstance().getLoginUser().getPersonId());
        // kept again after the auto-login, encrypted
        assertFalse(SPUtil.getString("pd").contains("123456"));
        // getSecret turns the stored value back into the plain password.
        assertEquals("123456", SPUtil.getSecret("pd"));
    }
}
