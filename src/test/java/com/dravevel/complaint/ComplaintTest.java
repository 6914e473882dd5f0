package com.dravevel.complaint;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevel.AppTestCase;
import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.android.Config;
import com.dravevel.common.CommonUtils;
import com.dravevel.common.Constant;
import com.dravevel.complaint.entity.ComplaintEventbus;
import com.dravevel.scenic.neg.R;
import com.dravevel.video.PlayerActivity;
import com.dravevel.view.imgselect.ImageSelectionView;
import com.dravevel.view.imgselect.MultiImageSelector;
import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplaintTest extends AppTestCase {

    private static View find(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (((TextView) c.findViewById(id)).getText().toString().contains(text)) return c;
        }
        return null;
    }

    private static View row(ViewGroup list, int id, String text) {
        waitUntil(text, () -> find(list, id, text) != null);
        return find(list, id, text);
    }

    /** Opens the complaint management screen from the home menu's 游客投诉 cell. */
    private ComplaintManagementActivity open(String account) {
        MainActivity main = loginAs(account);
        row(main.findViewById(R.id.menuRV), R.id.menuNameTV, "游客投诉").performClick();
        return next(main, ComplaintManagementActivity.class);
    }

    /** Taps the tab and returns its list. */
    private static RecyclerView tab(ComplaintManagementActivity m, int i) {
        ((ViewGroup) m.findViewById(R.id.comtab)).getChildAt(i).performClick();
        idle();
        return m.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.rv_complaint);
    }

    private static <T extends Activity> T details(ComplaintManagementActivity m, int i, String title, Class<T> cls) {
        row(tab(m, i), R.id.tv_name, title).performClick();
        return next(m, cls);
    }

    private static void empty(ComplaintManagementActivity m, int i) {
        RecyclerView rv = tab(m, i);
        waitUntil("tab " + i + " empty", () -> rv.getAdapter().getItemCount() == 0);
    }

    /** Picks a person in the member picker the view opens and hands the answer back. */
    private static void pick(Activity a, String name) {
        click(a, R.id.ll_zhipersion);
        Intent in = shadowOf(a).getNextStartedActivityForResult().intent;
        ChooseSignInMemberNewActivity c = launch(ChooseSignInMemberNewActivity.class, in);
        ListView lv = c.findViewById(R.id.lv_member);
        View r = row(lv, android.R.id.text1, name);
        lv.performItemClick(r, lv.indexOfChild(r), 0);
        click(c, R.id.tv_member_ok);
        shadowOf(a).receiveResult(in, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    private static Dialog dialog(Activity a, int id) {
        click(a, id);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void entryDependsOnRolesAndUserType() {
        MainActivity staff = loginAs("staff");
        idle();
        assertNull(find(staff.findViewById(R.id.menuRV), R.id.menuNameTV, "游客投诉"));
        CommonUtils.goTsglActivity(staff);
        assertEquals("请到后台配置投诉管理子模块!", toast());
        MainActivity admin = loginAs("admin");
        row(admin.findViewById(R.id.menuRV), R.id.menuNameTV, "游客投诉").performClick();
        assertEquals("暂无权限!", toast());
        assertNull(shadowOf(admin).getNextStartedActivity());
    }

    @Test
    public void guideListsEachStatusAndTheTickMarksAGrownTab() throws Exception {
        ComplaintManagementActivity m = open("guide");
        CommonTabLayout tabs = m.findViewById(R.id.comtab);
        assertEquals(5, tabs.getChildCount());
        assertEquals("待反馈", ((TextView) tabs.getChildAt(2)).getText().toString());
        View r = row(tab(m, 0), R.id.tv_name, "门票退款未到账");
        assertEquals("产品服务投诉", ((TextView) r.findViewById(R.id.tv_detail_type)).getText().toString());
        TextView badge = r.findViewById(R.id.tv_status);
        assertEquals("待确认", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, row(tab(m, 1), R.id.tv_name, "讲解员态度差").findViewById(R.id.tv_status).getVisibility());
        row(tab(m, 4), R.id.tv_name, "门票价格偏高");
        // another manager's phone confirms 201; the next tick reloads every tab
        new OkHttpClient().newCall(new Request.Builder().url(Config.BASE_URL + Constant.COMPLAINTMANAGEMENT_DETAILS_QUERY
                + "?id=201&confirmType=2&operatorId=1003").build()).execute().close();
        ComplaintEventbus tick = new ComplaintEventbus(false);
        tick.setRefreshTime(true);
        EventBus.getDefault().post(tick);
        waitUntil("dot on 处理中", () -> tabs.isDotVisible(1));
        assertFalse(tabs.isDotVisible(0));
        empty(m, 0);
        row(tab(m, 1), R.id.tv_name, "门票退款未到账").performClick();
        assertFalse(tabs.isDotVisible(1));
        next(m, ComplaintDetailsActivity.class);
    }

    @Test
    public void managerConfirmsWithTypeAndOperatorAndReassigns() {
        ComplaintManagementActivity m = open("manager");
        ComplaintDetailsActivity d = details(m, 0, "门票退款未到账", ComplaintDetailsActivity.class);
        click(d, R.id.tv_commit);
        assertEquals("请选择确认类型", toast());
        shadowOf((AlertDialog) dialog(d, R.id.tv_complaint_type)).clickOnItem(1);
        assertEquals("合理投诉", text(d, R.id.tv_complaint_type));
        click(d, R.id.tv_commit);
        assertEquals("请选择处理人", toast());
        assertFalse(d.isFinishing());
        pick(d, "王伟");
        click(d, R.id.tv_commit);
        waitUntil("confirmed", d::isFinishing);
        empty(m, 0);
        ComplaintDetailsActivity w = details(m, 1, "观光车班次少", ComplaintDetailsActivity.class);
        assertEquals("退回人：王伟", text(w, R.id.tv_bei_people));
        pick(w, "陈静");
        click(w, R.id.tv_commit);
        waitUntil("reassigned", w::isFinishing);
        empty(m, 1);
    }

    @Test
    public void managerDetailsShowFactsMediaRecordsAndTime() {
        ComplaintDetailsActivity d = details(open("manager"), 2, "垃圾桶满溢", ComplaintDetailsActivity.class);
        assertEquals("投诉来源：app", text(d, R.id.tv_come));
        assertEquals("确认类型：紧急投诉", text(d, R.id.tv_clz_type));
        assertEquals("累计 0日4时0分", text(d, R.id.tv_num_result));
        row(d.findViewById(R.id.operator_result_rv), R.id.tv_record, "已解决反馈\n已清理完毕");
        RecyclerView media = d.findViewById(R.id.compalint_detail_rv);
        media.getChildAt(0).performClick();
        assertEquals(BigImgActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        media.getChildAt(1).performClick();
        Intent video = shadowOf(d).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://file.example/files/seed/clip.mp4", video.getStringExtra("url"));
        assertEquals("13900002005", ((TextView) dialog(d, R.id.ll_phone).findViewById(R.id.tv_dialig_content)).getText().toString());
    }

    @Test
    public void operatorProcessesAndReportsSolvedWithAPhoto() throws Exception {
        ComplaintManagementActivity m = open("operator");
        ComplaintOperatorDetailsActivity o = details(m, 0, "讲解员态度差", ComplaintOperatorDetailsActivity.class);
        assertEquals("去处理", text(o, R.id.tv_commit));
        click(o, R.id.tv_commit);
        waitUntil("processing", () -> "处理完成".equals(text(o, R.id.tv_commit)));
        click(o, R.id.tv_commit);
        waitUntil("reProcessing", o::isFinishing);
        ComplaintOperatorDetailsActivity f = details(m, 1, "讲解员态度差", ComplaintOperatorDetailsActivity.class);
        Dialog no = dialog(f, R.id.tv_dfk_no);
        assertEquals("未解决原因", ((TextView) no.findViewById(R.id.tv_title)).getText().toString());
        no.findViewById(R.id.tv_query).performClick();
        assertEquals("请输入内容!", toast());
        assertTrue(no.isShowing());
        no.dismiss();
        File png = new File(app.getCacheDir(), "p.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageSelectionView sel = f.findViewById(R.id.remaks_imgselectedview);
        sel.performItemClick(null, 0, 0);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getPath());
        shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        Dialog have = dialog(f, R.id.tv_dfk_have);
        ((EditText) have.findViewById(R.id.et_content)).setText("已向游客道歉");
        have.findViewById(R.id.tv_query).performClick();
        waitUntil("feedback", f::isFinishing);
        ComplaintOperatorDetailsActivity y = details(m, 2, "讲解员态度差", ComplaintOperatorDetailsActivity.class);
        row(y.findViewById(R.id.operator_result_rv), R.id.tv_record, "已解决反馈\n已向游客道歉  [图片1张]");
    }
}
