/*
 * Robolectric tests for EleTodayOverviewActivity, which is reached either from the home menu or
 * launched directly with a page index and a date extra. The helpers reach each ViewPager page
 * through the fragment views in the activity's mFgList. rows counts the items in a page's
 * overview_rv list, and empty checks whether the second child of multipleStatusView is visible.
 * The first test also follows a tapped person into a walking-route activity subclass and checks
 * the route start and end that AMapNavi received.
 */
package com.dravevel.activity.elemanager;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.dravevel.AppTestCase;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.ele.WalkRouteCalculateActivity;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.Consts;
import com.dravevel.util.SPUtil;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TodayOverviewTest extends AppTestCase {
    /**
     * Subclass built from the overview's captured intent. onStartNavi only records that it was
     * called and does not call the base method, and the test reads started afterwards.
     */
    public static class Walk extends WalkRouteCalculateActivity {
        boolean started;

        @Override
        public void onStartNavi(int type) {
            started = true;
        }
    }

    private static View page(EleTodayOverviewActivity a, int i) {
        return a.mFgList.get(i).getView();
    }

    private static int rows(EleTodayOverviewActivity a, int i) {
        return ((RecyclerView) page(a, i).findViewById(R.id.overview_rv)).getAdapter().getItemCount();
    }

    private static boolean empty(EleTodayOverviewActivity a, int i) {
        // Child index 1 of multipleStatusView is taken as the empty-state view. Its visibility is
        // how these tests tell that a page's answer arrived with no rows.
        return ((ViewGroup) page(a, i).findViewById(R.id.multipleStatusView)).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void overviewListsTheDayAndWalksToAPlannedPerson() {
        MainActivity main = loginAs("manager");
        // The walk's start point is later compared with myLat and myLon, so the position must be
        // stored before the overview opens.
        waitUntil("my position saved", () -> !SPUtil.getString("myLon").isEmpty());
        tap(main.findViewById(R.id.menuRV), "今日总览");
        EleTodayOverviewActivity a = next(main, EleTodayOverviewActivity.class);
        // Today's pages are expected to hold 3, 11, 8 and 2 rows. All four must have loaded before
        // any row is tapped.
        waitUntil("four pages", () -> rows(a, 0) == 3 && rows(a, 1) == 11 && rows(a, 2) == 8 && rows(a, 3) == 2);
        assertEquals(0, ((ViewPager) a.findViewById(R.id.activity_electron_toatalnew_viewpager)).getCurrentItem());
        RecyclerView people = page(a, 0).findViewById(R.id.overview_rv);
        assertEquals(R.drawable.map_icon04, shown(child(people, "李娜").findViewById(R.id.iv_overview_tag)));

        tap(page(a, 3).findViewById(R.id.overview_rv), "栈道护栏松动");
        // The collect detail is started for a result, so it is read through
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent detail = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EleTodayCollectXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));

        tap(people, "李娜");
        Intent walk = shadowOf(a).getNextStartedActivity();
        assertEquals(WalkRouteCalculateActivity.class.getName(), walk.getComponent().getClassName());
        // setup drives create, start and resume on the Walk subclass with the captured intent,
        // which runs the route setup up to onStartNavi.
        ActivityController<Walk> navigation = Robolectric.buildActivity(Walk.class, walk).setup();
        assertTrue("navigation started", navigation.get().started);
        AMapNavi navi = AMapNavi.getInstance(app);
        NaviLatLng from = navi.getRouteStart(), to = navi.getRouteEnd();
        // Start and end are compared as "lat,lon" text, so the stored preference strings and the
        // navigator's double coordinates meet in one format.
        assertEquals(SPUtil.getString("myLat") + "," + SPUtil.getString("myLon"), from.getLatitude() + "," + from.getLongitude());
        assertEquals("33.5913,102.9795", to.getLatitude() + "," + to.getLongitude());
        navigation.pause().stop().destroy();
    }

    @Test
    public void overviewOpensOnTheGivenPageAndDay() {
        loginAs("manager");
        Intent i = new Intent(app, EleTodayOverviewActivity.class).putExtra(Consts.Ele_Toaday_Page, 3);
        // A copy of i carries yesterday's date as LocalDate.toString text (yyyy-MM-dd), leaving i
        // itself without eledate.
        EleTodayOverviewActivity a = launch(EleTodayOverviewActivity.class, new Intent(i).putExtra("eledate", LocalDate.now().minusDays(1).toString()));
        assertEquals(3, ((ViewPager) a.findViewById(R.id.activity_electron_toatalnew_viewpager)).getCurrentItem());
        assertEquals(3, ((SlidingTabLayout) a.findViewById(R.id.slidingtab)).getCurrentTab());
        // page 2 has no rows before its answer too: its empty view tells that the answer came
        waitUntil("yesterday", () -> rows(a, 0) == 1 && rows(a, 1) == 2 && rows(a, 2) == 0 && empty(a, 2) && rows(a, 3) == 1);
        assertFalse(empty(a, 3));

        // i is now changed in place so that eledate is two days ahead, a day for which every page
        // is expected to show its empty view.
        EleTodayOverviewActivity b = launch(EleTodayOverviewActivity.class, i.putExtra("eledate", LocalDate.now().plusDays(2).toString()));
        waitUntil("an empty day", () -> empty(b, 0) && empty(b, 1) && empty(b, 2) && empty(b, 3));
    }
}
