package com.dravevel.activity;

import com.dravevel.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestCase {

    @Test
    public void withoutSavedAccountGuideOpensLogin() {
        next(launch(GuideActivity.class, null), LoginActivity.class);
    }

    @Test
    public void savedAccountLogsInToMain() {
        loginAs("admin");
        assertEquals("1001", SmartApplication.getInstance().getUser_2().getPersonId());
    }
}
