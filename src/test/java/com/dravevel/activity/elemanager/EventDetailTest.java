/*
 * Covers event assignment and handling from the patrol list. The admin assigns 栈道护栏松动 to 王伟 with
 * two times and a task text, and the status becomes 处理中 with the assign controls hidden. The
 * operator then attaches a photo and submits a result, which moves the status to 已处理 and shows the
 * result photo. openEvent walks patrol, list and row, and waits until the detail shows the event's
 * name. The second test checks that the person picker refuses an empty choice and returns one
 * person.
 */
package com.dravevel.activity.elemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dravevel.AppTestCase;
import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.ele.ElectronManageListActivity;
import com.dravevel.activity.ele.ElectronicPatrolActivity;
import com.dravevel.scenic.neg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class EventDetailTest extends AppTestCase {

    /** Patrol → 巡更列表 → the event's row. */
    public static EleTodayCollectXqActivity openEvent(MainActivity main, String name) {
        tap(main.findViewById(R.id.menuRV), "电子巡更");
        ElectronicPatrolActivity a = next(main, ElectronicPatrolActivity.class);
        click(a, R.id.tv_elelist);
        ElectronManageListActivity l = next(a, ElectronManageListActivity.class);
        tap(l.findViewById(R.id.rv_ele_list), name);
        EleTodayCollectXqActivity d = next(l, EleTodayCollectXqActivity.class);
        waitUntil("detail", () -> text(d, R.id.ac_ele_total_collect_xq_tv1).equals(name));
        return d;
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void assignedEventIsHandledByTheHandler() throws IOException {
        EleTodayCollectXqActivity d = openEvent(loginAs("admin"), "栈道护栏松动");
        // The status text starts with the state; its first three characters are compared.
        assertEquals("待分配", text(d, R.id.ac_ele_total_collect_xq_tv2).substring(0, 3));
        assertEquals("分配", text(d, R.id.ac_ele_total_collect_xq_tvqueding));
        pick(d, R.id.ac_ele_total_collect_xq_tv8, "王伟");
        assertEquals("王伟", text(d, R.id.ac_ele_total_collect_xq_tv8));
        for (int id : new int[]{R.id.ac_ele_total_collect_xq_tv10, R.id.ac_ele_total_collect_xq_tv11}) {
            click(d, id);
            // Confirming each time dialog with its preset value writes a 10-character text into
            // the field.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(10, text(d, id).length());
        }
        ((EditText) d.findViewById(R.id.ac_ele_total_collect_xq_et)).setText("请尽快加固护栏");
        click(d, R.id.ac_ele_total_collect_xq_tvqueding);
        waitForToast("分配成功");
        waitUntil("assigned", () -> text(d, R.id.ac_ele_total_collect_xq_tv2).startsWith("处理中"));
        assertEquals("任务内容：请尽快加固护栏", text(d, R.id.ac_ele_total_content));
        // After assignment both the assign section and the button are hidden.
        assertEquals(View.GONE, shown(d, R.id.activity_electron_total_collect_xq_fenpei));
        assertEquals(View.GONE, shown(d, R.id.ac_ele_total_collect_xq_tvqueding));

        EleTodayCollectXqActivity h = openEvent(loginAs("operator"), "栈道护栏松动");
        // The operator sees the same event with a 提交 button and the photo upload area.
        assertEquals("提交", text(h, R.id.ac_ele_total_collect_xq_tvqueding));
        assertEquals(View.VISIBLE, shown(h, R.id.ll_imgup));
        // Item 0 of the empty grid is the add cell; clicking it starts the picker directly, which
        // picked answers with one image.
        h.<GridView>findViewById(R.id.grid_upload_pictures).performItemClick(null, 0, 0);
        picked(h, started(h), "r.png");
        ((EditText) h.findViewById(R.id.ac_ele_total_collect_xq_et)).setText("护栏已加固");
        click(h, R.id.ac_ele_total_collect_xq_tvqueding);
        waitForToast("提交成功");
        waitUntil("handled", () -> text(h, R.id.ac_ele_total_collect_xq_tv2).startsWith("已处理"));
        assertEquals("处理结果：护栏已加固", text(h, R.id.ac_ele_chuliname));
        assertEquals(View.GONE, shown(h, R.id.ac_ele_total_collect_xq_tvqueding));
        RecyclerView result = h.findViewById(R.id.rv_showimg);
        // The uploaded result photo appears once in the result list.
        waitUntil("result photo", () -> result.getChildCount() == 1);
    }

    @Test
    public void pickerReturnsOnePersonOrAsksForOne() {
        EleTodayCollectXqActivity d = openEvent(loginAs("guide"), "栈道护栏松动");
        click(d, R.id.ac_ele_total_collect_xq_tv8);
        ChooseSignInMemberNewActivity m = next(d, ChooseSignInMemberNewActivity.class);
        assertEquals("选择人员", text(m, R.id.headerTitleTV));
        ListView lv = m.findViewById(R.id.lv_member);
        // Row positions are found by name.
        int a = row(lv, "陈静"), b = row(lv, "王伟");
        // Confirming with nobody chosen shows a toast, keeps the screen open and leaves the result
        // RESULT_CANCELED.
        click(m, R.id.tv_member_ok);
        assertEquals("请选择人员", toast());
        assertFalse(m.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(m).getResultCode());
        lv.performItemClick(null, a, a);
        lv.performItemClick(null, b, b);
        // Clicking a second person replaces the first, so only one stays checked.
        assertEquals(1, lv.getCheckedItemCount());
        click(m, R.id.tv_member_ok);
        assertTrue(m.isFinishing());
        Intent r = shadowOf(m).getResultIntent();
        // The result carries the id, name and phone of the chosen person, 王伟.
        assertEquals("1003 王伟 13800001003", r.getStringExtra("personId") + " " + r.getStringExtra("name") + " " + r.getStringExtra("phone"));
    }
}
