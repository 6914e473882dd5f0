/*
 * Exercises electronic patrol. The main screen shows the plan map and task list, the my-route map
 * and the statistics page; the maps centre on the user when there is no data; and a history day
 * reloads tasks and plan. An event is reported through the collect screen with photos and video,
 * then listed and opened, and the list order is checked. The last tests cover the order of report
 * validation and the five-photo grid limit. add and record drive the collect screen's picture and
 * video inputs. map and newView reach a fragment's map, and rows reads the task count. Device
 * storage is set up before every test.
 */
package com.dravevel.activity.ele;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ViewAnimator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.dravevel.AppTestCase;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.elemanager.EleTodayCollectXqActivity;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.Consts;
import com.dravevel.video.PlayerActivity;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PatrolTest extends AppTestCase {

    @Before
    public void deviceStorageOn() {
        deviceStorage();
    }

    /** Taps the grid's add cell and chooses 拍照 (0) or 从相册选择 (1); gives the screen started. */
    private static Intent add(EleColoctActivity c, int choice) {
        GridView grid = c.findViewById(R.id.grid_upload_pictures);
        // The add cell sits last in the grid, so its position is count - 1; with two photos and
        // the add cell, position 2.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, last, last);
        idle();
        // Choosing item 0 or 1 of the chooser dialog makes the screen start the camera or the
        // album picker, whose intent started returns.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        return started(c);
    }

    /** The camera writes the EXTRA_OUTPUT file and answers with the Uri given, or with no data. */
    private void record(EleColoctActivity c, Uri answered) throws IOException {
        click(c, R.id.fiv_show);
        Intent rec = started(c);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, rec.getAction());
        Files.write(Paths.get(Media.scanned), new byte[]{0, 0, 0, 24});
        shadowOf(c).receiveResult(rec, Activity.RESULT_OK, answered == null ? null : new Intent().setData(answered));
        waitForToast("视频上传成功");
        // Clears the success toast so a later wait for the same text cannot match this one.
        ShadowToast.reset();
    }

    public static ElectronicPatrolActivity openPatrol(MainActivity main) {
        tap(main.findViewById(R.id.menuRV), "电子巡更");
        return next(main, ElectronicPatrolActivity.class);
    }

    private static AMap map(ElectronicPatrolActivity a, int i) {
        // Fragments are added in tab order; the tests use index 0 for the plan and index 1 for my
        // route.
        waitUntil("map " + i, () -> a.getSupportFragmentManager().getFragments().size() > i);
        Fragment f = a.getSupportFragmentManager().getFragments().get(i);
        return ((TextureMapView) f.getView().findViewById(R.id.map)).getMap();
    }

    /** Destroys and recreates the fragment's view, as a back stack or a pager does; gives the new view's map. */
    private static AMap newView(ElectronicPatrolActivity a, int i) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(i);
        // commitNow runs each transaction at once; detaching destroys the fragment's view and
        // attaching builds a new one with a new map, which tests use to check that data is drawn
        // on the current view.
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        return ((TextureMapView) f.getView().findViewById(R.id.map)).getMap();
    }

    private static int rows(ElectronicPatrolActivity a) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(R.id.ac_electron_an_rv)).getAdapter();
        // -1 tells "no adapter yet" apart from an empty list, so a wait for 0 rows cannot pass
        // before the tasks are loaded.
        return ad == null ? -1 : ad.getItemCount();
    }

    @Test
    public void patrolShowsPlanTasksMyRouteAndStatistics() {
        ElectronicPatrolActivity a = openPatrol(loginAs("guide"));
        assertEquals("电子巡更", text(a, R.id.headerTitleTV));
        AMap plan = map(a, 0);
        // The guide's plan has seven points: seven markers, seven task rows and a seven-point
        // polyline.
        waitUntil("plan", () -> plan.getMarkers().size() == 7 && rows(a) == 7);
        assertEquals(7, plan.getPolylines().get(0).getPoints().size());
        assertEquals(33.5838, plan.getCameraPosition().target.latitude, 1e-4);
        // Child 0 is the task list; child 1 is displayed when there are no tasks, as in the next
        // test.
        assertEquals(0, ((ViewAnimator) a.findViewById(R.id.ele_va)).getDisplayedChild());
        RecyclerView tasks = a.findViewById(R.id.ac_electron_an_rv);
        tap(tasks, "花湖栈道入口");
        // Opening a task adds one row, 7 to 8.
        waitUntil("task detail", () -> rows(a) == 8);

        View planView = a.getSupportFragmentManager().getFragments().get(0).getView(), mapView = planView.findViewById(R.id.map);
        int h = mapView.getLayoutParams().height;
        // The first click of the enlarge button hides the bottom and top bars and changes the map
        // height; the second click shows the bars again and restores the original height.
        for (int shown : new int[]{View.GONE, View.VISIBLE}) {
            planView.findViewById(R.id.activity_electron_an_imgbtn_JoinBigMap).performClick();
            assertEquals(shown, a.findViewById(R.id.ll_bottom).getVisibility());
            assertEquals(shown, a.findViewById(R.id.ll_ele_top).getVisibility());
            assertEquals(shown == View.VISIBLE, mapView.getLayoutParams().height == h);
        }

        tap(a.findViewById(R.id.ele_tl_1), "我的轨迹");
        AMap me = map(a, 1);
        waitUntil("my route", () -> me.getPolylines().size() == 1);
        assertEquals(5, me.getPolylines().get(0).getPoints().size());
        assertEquals(a.getResources().getColor(R.color.red), me.getPolylines().get(0).getOptions().getColor());
        AMap meAgain = newView(a, 1);
        waitUntil("my route on the new view", () -> meAgain.getPolylines().size() == 1);

        WebView web = a.findViewById(R.id.webView_ele_an);
        assertEquals(Consts.STATISTICS_HTML_URL, shadowOf(web).getLastLoadedUrl());
        // The test calls the client's onPageFinished itself; the screen then loads a
        // javascript:showData call whose JSON includes "rate".
        shadowOf(web).getWebViewClient().onPageFinished(web, Consts.STATISTICS_HTML_URL);
        waitUntil("statistics", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:showData({"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"rate\""));
    }

    @Test
    public void withoutPlanOrRouteMapsCentreOnUser() {
        ElectronicPatrolActivity a = openPatrol(loginAs("operator"));
        AMap plan = map(a, 0);
        // The operator has no plan, so the plan map centres on the user at zoom 10 with 0 task
        // rows and the empty view displayed.
        waitUntil("centred", () -> plan.getCameraPosition().zoom == 10 && rows(a) == 0);
        assertEquals(33.5790, plan.getCameraPosition().target.latitude, 1e-6);
        assertEquals(1, ((ViewAnimator) a.findViewById(R.id.ele_va)).getDisplayedChild());
        tap(a.findViewById(R.id.ele_tl_1), "我的轨迹");
        AMap me = map(a, 1);
        // The my-route map centres on the user at zoom 14 when there is no route.
        waitUntil("my map centred", () -> me.getCameraPosition().zoom == 14);
        assertEquals(102.9630, me.getCameraPosition().target.longitude, 1e-6);
        assertEquals(0, me.getPolylines().size() + plan.getMarkers().size());
    }

    @Test
    public void historyDayReloadsTasksAndPlan() {
        ElectronicPatrolActivity a = openPatrol(loginAs("guide"));
        AMap plan = map(a, 0);
        waitUntil("today", () -> plan.getMarkers().size() == 7);
        AMap planAgain = newView(a, 0);
        click(a, R.id.tv_ele_event_toptime);
        // pickDay(-1) picks yesterday; the label shows it in LocalDate's ISO form.
        pickDay(-1);
        assertEquals(LocalDate.now().minusDays(1).toString(), text(a, R.id.tv_ele_event_toptime));
        // The map taken from the recreated view must show yesterday's two points, so the reload
        // draws on the current view.
        waitUntil("yesterday", () -> planAgain.getMarkers().size() == 2 && rows(a) == 2);
    }

    @Test
    public void reportedEventIsListedAndOpens() throws IOException {
        ElectronicPatrolActivity a = openPatrol(loginAs("guide"));
        // The fix is taken before the location is nulled; the report screen still shows ADDRESS,
        // so its address comes from that earlier fix.
        waitUntil("location", () -> !a.getLat().isEmpty());
        setLocation(null, null, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(a, R.id.tv_colect);
        EleColoctActivity c = next(a, EleColoctActivity.class);
        assertEquals(ADDRESS, text(c, R.id.collect_di));
        ((EditText) c.findViewById(R.id.tv_content_yan)).setText("木栈道断裂");
        ((EditText) c.findViewById(R.id.y_et_content_collect)).setText("花湖木栈道一处木板断裂");
        click(c, R.id.btn_typeshijian);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("设施损坏", text(c, R.id.btn_typeshijian));
        // Offline, a report without pictures fails with 上报失败 and the screen stays open; with a
        // picture attached, the failure reported is the image upload.
        offline(RequestData.class, null, "CLIENT");
        click(c, R.id.ac_electron_tv_queding);
        waitForToast("上报失败");
        assertFalse(c.isFinishing());
        picked(c, add(c, 1), "a.png");
        click(c, R.id.ac_electron_tv_queding);
        waitForToast("图片上传失败");
        System.clearProperty("http.proxyHost");
        // With storage unmounted, the record button is refused with a toast instead of starting
        // the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(c, R.id.fiv_show);
        assertEquals("请检查SDCard！", toast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The first recording answers with no data; it can be played, and deleting it brings back
        // the record button. The second recording answers with the scanned Uri.
        record(c, null);
        click(c, R.id.fiv_play);
        assertEquals(PlayerActivity.class.getName(), started(c).getComponent().getClassName());
        click(c, R.id.img_video_del);
        assertEquals(View.VISIBLE, c.findViewById(R.id.fiv_show).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.fiv_play).getVisibility());
        record(c, Media.SCANNED);
        click(c, R.id.ac_electron_tv_queding);
        waitForToast("上报成功");
        assertTrue(c.isFinishing());

        click(a, R.id.tv_elelist);
        ElectronManageListActivity l = next(a, ElectronManageListActivity.class);
        RecyclerView rv = l.findViewById(R.id.rv_ele_list);
        // The list now holds four events, with the new one first and marked 待分配.
        waitUntil("list", () -> rv.getAdapter().getItemCount() == 4 && rv.getChildCount() > 0);
        assertTrue(has(rv.getChildAt(0), "木栈道断裂") && has(rv.getChildAt(0), "待分配"));
        tap(rv, "木栈道断裂");
        EleTodayCollectXqActivity d = next(l, EleTodayCollectXqActivity.class);
        waitUntil("detail", () -> text(d, R.id.ac_ele_total_collect_xq_tv7).equals("描述：花湖木栈道一处木板断裂"));
        assertEquals("类型：设施损坏", text(d, R.id.ac_ele_total_collect_xq_tv5));
        assertEquals("上报人：李娜", text(d, R.id.ac_ele_total_collect_xq_tv4));
        RecyclerView media = d.findViewById(R.id.item_rv);
        // The detail shows the photo and then the video; they open the image viewer and the player
        // respectively.
        waitUntil("media", () -> media.getChildCount() == 2);
        media.getChildAt(0).performClick();
        assertEquals(BigImgActivity.class.getName(), started(d).getComponent().getClassName());
        media.getChildAt(1).performClick();
        assertEquals(PlayerActivity.class.getName(), started(d).getComponent().getClassName());
    }

    @Test
    public void listShowsEventsNewestFirst() {
        ElectronicPatrolActivity a = openPatrol(loginAs("admin"));
        click(a, R.id.tv_elelist);
        ElectronManageListActivity l = next(a, ElectronManageListActivity.class);
        assertEquals("巡更列表", text(l, R.id.headerTitleTV));
        RecyclerView rv = l.findViewById(R.id.rv_ele_list);
        waitUntil("list", () -> rv.getChildCount() == 3);
        // The admin's three events in newest-first order with their states; 游客走失求助 opens with id
        // 103.
        String[][] rows = {{"栈道护栏松动", "待分配"}, {"观鸟台垃圾堆积", "处理中"}, {"游客走失求助", "已处理"}};
        for (int i = 0; i < 3; i++) assertTrue(has(rv.getChildAt(i), rows[i][0]) && has(rv.getChildAt(i), rows[i][1]));
        tap(rv, "游客走失求助");
        assertEquals("103", started(l).getStringExtra("id"));
    }

    @Test
    public void reportChecksContentNameTypeThenLocationInOrder() {
        EleColoctActivity c = launch(EleColoctActivity.class, null);
        String[] toasts = {"上报内容不能为空", "事件名称不能为空", "请选择事件类型", "定位失败"};
        String[][] fields = {{"", "护栏松动"}, {"栈道护栏松动", ""}, {"栈道护栏松动", "护栏松动"}, {"栈道护栏松动", "护栏松动"}};
        // Each pass satisfies one more check, so the toasts arrive in the order content, name,
        // type, location. On the last pass type item 0 is chosen, and the screen, launched without
        // a fix, fails on location.
        for (int i = 0; i < 4; i++) {
            ((EditText) c.findViewById(R.id.y_et_content_collect)).setText(fields[i][0]);
            ((EditText) c.findViewById(R.id.tv_content_yan)).setText(fields[i][1]);
            if (i == 3) {
                click(c, R.id.btn_typeshijian);
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            }
            click(c, R.id.ac_electron_tv_queding);
            assertEquals(toasts[i], toast());
        }
    }

    @Test
    public void addCellStaysLastUpToFivePhotos() throws IOException {
        EleColoctActivity c = launch(EleColoctActivity.class, null);
        Adapter grid = ((GridView) c.findViewById(R.id.grid_upload_pictures)).getAdapter();
        Intent cam = add(c, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        // A camera result with no data still adds a .jpg at position 0.
        shadowOf(c).receiveResult(cam, Activity.RESULT_OK, null);
        assertTrue(((String) grid.getItem(0)).endsWith(".jpg"));
        // The picker's max_select_count is 5 minus the photos held: 1 photo gives 4. After two
        // more are picked, the grid holds 3 photos plus the add cell, which is item 3 and null.
        assertEquals(4, picked(c, add(c, 1), "a.png", "b.png").getIntExtra("max_select_count", 0));
        assertEquals(4, grid.getCount());
        assertNull(grid.getItem(3));
        Intent sel = picked(c, add(c, 1), "c.png", "d.png");
        // With 3 photos the maximum is 2. Picking two reaches five, so the add cell goes and all
        // five items are photos.
        assertEquals(2, sel.getIntExtra("max_select_count", 0));
        assertNull(sel.getStringArrayListExtra("default_list"));
        assertEquals(5, grid.getCount());
        for (int i = 0; i < 5; i++) assertNotNull(grid.getItem(i));
        GridView view = c.findViewById(R.id.grid_upload_pictures);
        // After a long press on item 0 the grid still has 5 items, with a null add cell back in
        // the last position.
        view.getOnItemLongClickListener().onItemLongClick(view, null, 0, 0);
        assertEquals(5, grid.getCount());
        assertNull(grid.getItem(4));
    }
}
