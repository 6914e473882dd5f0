/*
 * Robolectric tests of the complaint screens, which the home menu's 游客投诉 cell opens according to
 * the account's roles. tab clicks a CommonTabLayout tab and returns the list in that tab's
 * fragment, and details taps a titled row and returns the started detail activity. empty waits for
 * a tab's list to drain, and dialog clicks a view and returns the latest dialog. The tests follow
 * complaints through a manager's confirm and reassignment and an operator's processing and
 * feedback, and check the tab dot raised when a refresh tick finds a list has grown.
 */
package com.dravevel.complaint;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevel.AppTestCase;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.android.Config;
import com.dravevel.common.CommonUtils;
import com.dravevel.common.Constant;
import com.dravevel.complaint.entity.ComplaintEventbus;
import com.dravevel.scenic.neg.R;
import com.dravevel.video.PlayerActivity;
import com.dravevel.view.imgselect.ImageSelectionView;
import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplaintTest extends AppTestCase {

    /** Opens the complaint management screen from the home menu's 游客投诉 cell. */
    private ComplaintManagementActivity open(String account) {
        MainActivity main = loginAs(account);
        tap(main.findViewById(R.id.menuRV), "游客投诉");
        return next(main, ComplaintManagementActivity.class);
    }

    /** Taps the tab and returns its list. */
    private static RecyclerView tab(ComplaintManagementActivity m, int i) {
        ((ViewGroup) m.findViewById(R.id.comtab)).getChildAt(i).performClick();
        idle();
        // Fragments are taken by tab index, so this relies on the fragment manager holding one
        // fragment per tab, in tab order.
        return m.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.rv_complaint);
    }

    private static <T extends Activity> T details(ComplaintManagementActivity m, int i, String title, Class<T> cls) {
        tap(tab(m, i), title);
        return next(m, cls);
    }

    private static void empty(ComplaintManagementActivity m, int i) {
        RecyclerView rv = tab(m, i);
        // The tab is clicked before the wait, so the list being polled is the one for that tab.
        waitUntil("tab " + i + " empty", () -> rv.getAdapter().getItemCount() == 0);
    }

    private static Dialog dialog(Activity a, int id) {
        click(a, id);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void entryDependsOnRolesAndUserType() {
        MainActivity admin = loginAs("admin");
        tap(admin.findViewById(R.id.menuRV), "游客投诉");
        // admin is refused with a toast and no activity starts. staff has no such cell, and
        // calling goTsglActivity directly answers with a toast about the missing sub-module.
        assertEquals("暂无权限!", toast());
        assertNull(shadowOf(admin).getNextStartedActivity());
        MainActivity staff = loginAs("staff");
        idle();
        assertFalse(has(staff.findViewById(R.id.menuRV), "游客投诉"));
        CommonUtils.goTsglActivity(staff);
        assertEquals("请到后台配置投诉管理子模块!", toast());
    }

    @Test
    public void guideListsEachStatusAndTheTickMarksAGrownTab() throws Exception {
        ComplaintManagementActivity m = open("guide");
        CommonTabLayout tabs = m.findViewById(R.id.comtab);
        // There are five tabs, and the third reads 待反馈.
        assertEquals(5, tabs.getChildCount());
        assertEquals("待反馈", ((TextView) tabs.getChildAt(2)).getText().toString());
        View r = child(tab(m, 0), "门票退款未到账");
        assertEquals("产品服务投诉", text(r, R.id.tv_detail_type));
        TextView badge = r.findViewById(R.id.tv_status);
        assertEquals("待确认", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, child(tab(m, 1), "讲解员态度差").findViewById(R.id.tv_status).getVisibility());
        child(tab(m, 4), "门票价格偏高");
        // another manager's phone confirms 201; the next tick reloads every tab
        new OkHttpClient().newCall(new Request.Builder().url(Config.BASE_URL + Constant.COMPLAINTMANAGEMENT_DETAILS_QUERY
                + "?id=201&confirmType=2&operatorId=1003").build()).execute().close();
        ComplaintEventbus tick = new ComplaintEventbus(false);
        tick.setRefreshTime(true);
        EventBus.getDefault().post(tick);
        // The confirmed complaint moves from tab 0 to tab 1, so only tab 1 gets the dot, and
        // opening a row in tab 1 clears it.
        waitUntil("dot on 处理中", () -> tabs.isDotVisible(1));
        assertFalse(tabs.isDotVisible(0));
        empty(m, 0);
        tap(tab(m, 1), "门票退款未到账");
        assertFalse(tabs.isDotVisible(1));
        next(m, ComplaintDetailsActivity.class);
    }

    @Test
    public void managerConfirmsWithTypeAndOperatorAndReassigns() {
        ComplaintManagementActivity m = open("manager");
        ComplaintDetailsActivity d = details(m, 0, "门票退款未到账", ComplaintDetailsActivity.class);
        // Commit checks the confirm type first and the handler second, each with its own toast,
        // and the screen stays open until both are set.
        click(d, R.id.tv_commit);
        assertEquals("请选择确认类型", toast());
        // clickOnItem(1) picks the second choice, which the type field then shows as 合理投诉.
        shadowOf((AlertDialog) dialog(d, R.id.tv_complaint_type)).clickOnItem(1);
        assertEquals("合理投诉", text(d, R.id.tv_complaint_type));
        click(d, R.id.tv_commit);
        assertEquals("请选择处理人", toast());
        assertFalse(d.isFinishing());
        pick(d, R.id.ll_zhipersion, "王伟");
        click(d, R.id.tv_commit);
        waitUntil("confirmed", d::isFinishing);
        empty(m, 0);
        ComplaintDetailsActivity w = details(m, 1, "观光车班次少", ComplaintDetailsActivity.class);
        // The complaint in tab 1 names the earlier handler as the one who returned it. Picking
        // another handler and committing closes the screen and empties that tab.
        assertEquals("退回人：王伟", text(w, R.id.tv_bei_people));
        pick(w, R.id.ll_zhipersion, "陈静");
        click(w, R.id.tv_commit);
        waitUntil("reassigned", w::isFinishing);
        empty(m, 1);
    }

    @Test
    public void managerDetailsShowFactsMediaRecordsAndTime() {
        ComplaintDetailsActivity d = details(open("manager"), 2, "垃圾桶满溢", ComplaintDetailsActivity.class);
        assertEquals("投诉来源：app", text(d, R.id.tv_come));
        assertEquals("确认类型：紧急投诉", text(d, R.id.tv_clz_type));
        // The elapsed text uses the same span format as CommonUtils.getTimeChange, here 0 days, 4
        // hours and 0 minutes.
        assertEquals("累计 0日4时0分", text(d, R.id.tv_num_result));
        child(d.findViewById(R.id.operator_result_rv), "已解决反馈\n已清理完毕");
        RecyclerView media = d.findViewById(R.id.compalint_detail_rv);
        // Media items are positional: child 0 opens BigImgActivity, and child 1 opens
        // PlayerActivity with the clip's URL.
        media.getChildAt(0).performClick();
        assertEquals(BigImgActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        media.getChildAt(1).performClick();
        Intent video = shadowOf(d).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://file.example/files/seed/clip.mp4", video.getStringExtra("url"));
        // The phone row opens a dialog whose content is the seeded contact number.
        assertEquals("13900002005", text(dialog(d, R.id.ll_phone).getWindow().getDecorView(), R.id.tv_dialig_content));
    }

    @Test
    public void operatorProcessesAndReportsSolvedWithAPhoto() throws Exception {
        ComplaintManagementActivity m = open("operator");
        ComplaintOperatorDetailsActivity o = details(m, 0, "讲解员态度差", ComplaintOperatorDetailsActivity.class);
        // One button walks through the steps: 去处理 becomes 处理完成 after the first commit, and a
        // second commit finishes the screen.
        assertEquals("去处理", text(o, R.id.tv_commit));
        click(o, R.id.tv_commit);
        waitUntil("processing", () -> "处理完成".equals(text(o, R.id.tv_commit)));
        click(o, R.id.tv_commit);
        waitUntil("reProcessing", o::isFinishing);
        ComplaintOperatorDetailsActivity f = details(m, 1, "讲解员态度差", ComplaintOperatorDetailsActivity.class);
        Dialog no = dialog(f, R.id.tv_dfk_no);
        assertEquals("未解决原因", text(no.getWindow().getDecorView(), R.id.tv_title));
        // Confirming the unsolved-reason dialog with no text gives a toast and leaves it showing,
        // so the test dismisses it by hand.
        no.findViewById(R.id.tv_query).performClick();
        assertEquals("请输入内容!", toast());
        assertTrue(no.isShowing());
        no.dismiss();
        // One photo is added through the image selector before the solved feedback, and the result
        // row then shows it as [图片1张].
        f.<ImageSelectionView>findViewById(R.id.remaks_imgselectedview).performItemClick(null, 0, 0);
        picked(f, started(f), "p.png");
        Dialog have = dialog(f, R.id.tv_dfk_have);
        ((EditText) have.findViewById(R.id.et_content)).setText("已向游客道歉");
        have.findViewById(R.id.tv_query).performClick();
        waitUntil("feedback", f::isFinishing);
        ComplaintOperatorDetailsActivity y = details(m, 2, "讲解员态度差", ComplaintOperatorDetailsActivity.class);
        child(y.findViewById(R.id.operator_result_rv), "已解决反馈\n已向游客道歉  [图片1张]");
    }
}
