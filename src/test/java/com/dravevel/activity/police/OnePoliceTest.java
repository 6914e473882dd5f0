/*
 * Tests the one-key alarm screen opened from the home menu. report types a phone number and clicks
 * police_ll, and each check along the way answers with a toast. The first test walks through
 * empty, badly formed and valid numbers until the alarm succeeds, after which the command centre
 * opens on the new event E1003. The second covers a missing location and a location whose district
 * code is refused.
 */
package com.dravevel.activity.police;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dravevel.AppTestCase;
import com.dravevel.scenic.neg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OnePoliceTest extends AppTestCase {
    /**
     * Set by each test's login before alarm is called, because alarm taps this activity's menu.
     */
    private Activity main;

    private OnePoliceActivity alarm() {
        tap(main.findViewById(R.id.menuRV), "一键报警");
        return next(main, OnePoliceActivity.class);
    }

    private static void report(OnePoliceActivity a, String phone) {
        ((EditText) a.findViewById(R.id.userNameET)).setText(phone);
        click(a, R.id.police_ll);
    }

    @Test
    public void alarmChecksThePhoneThenReportsWhereTheCommandCentreOpens() {
        main = loginAs("admin");
        OnePoliceActivity a = alarm();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(has(wait.getWindow().getDecorView(), "请稍后..."));
        // The waiting dialog already exists once the screen opens, but it is not showing before
        // any report.
        assertFalse(wait.isShowing());
        report(a, "");
        assertEquals("请输入手机号!", toast());
        report(a, "12800001001");
        // Both numbers have eleven digits and differ only in the second digit; 12800001001 fails
        // the format check and 13800001001 passes.
        assertEquals("请输入正确的手机号!", toast());
        report(a, "13800001001");
        waitForToast("报警成功!");
        assertTrue(a.isFinishing());
        tap(main.findViewById(R.id.menuRV), "指挥中心");
        assertEquals("E1003", next(main, CommandCentreActivity.class).getIntent().getStringExtra("eventid"));
    }

    @Test
    public void alarmWithoutLocationOrRefusedSaysWhy() {
        main = loginAs("staff");
        setLocation(null, null, null);
        report(alarm(), "13800001005");
        assertEquals("获取当前位置失败!", toast());
        setLocation(LAT, LNG, ADDRESS);
        // The adcode property is set before the second alarm screen opens. That screen's report is
        // refused with the out-of-area toast, and the screen stays open.
        System.setProperty("amap.location.adcode", "510107");
        OnePoliceActivity a = alarm();
        report(a, "13800001005");
        waitForToast("报警位置不在本景区辖区内");
        assertFalse(a.isFinishing());
    }
}
