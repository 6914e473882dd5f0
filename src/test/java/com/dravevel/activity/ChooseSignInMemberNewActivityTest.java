package com.dravevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dravevel.AppTestCase;
import com.dravevel.activity.elemanager.EleTodayCollectXqActivity;
import com.dravevel.activity.elemanager.EventDetailTest;
import com.dravevel.scenic.neg.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseSignInMemberNewActivityTest extends AppTestCase {

    @Test
    public void pickerReturnsOnePersonOrAsksForOne() {
        EleTodayCollectXqActivity d = EventDetailTest.openEvent(loginAs("guide"), "栈道护栏松动");
        click(d, R.id.ac_ele_total_collect_xq_tv8);
        ChooseSignInMemberNewActivity m = next(d, ChooseSignInMemberNewActivity.class);
        assertEquals("选择人员", text(m, R.id.headerTitleTV));
        ListView lv = m.findViewById(R.id.lv_member);
        int a = EventDetailTest.row(lv, "陈静"), b = EventDetailTest.row(lv, "王伟");
        click(m, R.id.tv_member_ok);
        assertEquals("请选择人员", toast());
        assertFalse(m.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(m).getResultCode());
        lv.performItemClick(null, a, a);
        lv.performItemClick(null, b, b);
        assertEquals(1, lv.getCheckedItemCount());
        click(m, R.id.tv_member_ok);
        assertTrue(m.isFinishing());
        Intent r = shadowOf(m).getResultIntent();
        assertEquals("1003 王伟 13800001003", r.getStringExtra("personId") + " " + r.getStringExtra("name") + " " + r.getStringExtra("phone"));
    }
}
