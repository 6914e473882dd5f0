/*
 * Tests the patrol-track screens reached from Me, through the history screen, to the week list for
 * the guide account. list returns the week list's traject_rv, and the date fields open pickers
 * that pickDay answers with a day offset from today. The map checks read the AMap of
 * TrajectoryMapActivity directly to inspect the drawn polyline and the camera.
 */
package com.dravevel.activity.trajectory;

import android.support.v7.widget.RecyclerView;
import android.widget.ViewAnimator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.dravevel.AppTestCase;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.mine.HistoryActivity;
import com.dravevel.scenic.neg.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/**
 * The 1400dp tall screen lets the list lay out seven rows at once, which the getChildCount checks
 * below need.
 */
@Config(qualifiers = "h1400dp")
public class TrajectoryTest extends AppTestCase {

    private TrajectoryListActivity openWeek() {
        MainActivity main = loginAs("guide");
        click(main, R.id.meLL);
        assertEquals("巡检轨迹", text(main, R.id.me_tv_task));
        click(main, R.id.ll_task);
        TrajectoryListActivity a = next(next(main, HistoryActivity.class), TrajectoryListActivity.class);
        assertEquals("一周轨迹列表", text(a, R.id.headerTitleTV));
        return a;
    }

    private static RecyclerView list(TrajectoryListActivity a) {
        return a.findViewById(R.id.traject_rv);
    }

    @Test
    public void weekRowOpensTheDaysRouteOnTheMap() {
        TrajectoryListActivity a = openWeek();
        // Ten rows make up the week, and the later date filter narrows today to seven.
        waitUntil("a week of tasks", () -> list(a).getAdapter().getItemCount() == 10);
        tap(list(a), "花湖码头");
        TrajectoryMapActivity m = next(a, TrajectoryMapActivity.class);
        assertEquals(LocalDate.now().toString(), text(m, R.id.advice_filter_time));
        AMap map = ((MapView) m.findViewById(R.id.map)).getMap();
        waitUntil("route", () -> map.getPolylines().size() == 1);
        assertEquals(5, map.getPolylines().get(0).getPoints().size());
        assertEquals(m.getResources().getColor(R.color.red), map.getPolylines().get(0).getOptions().getColor());
        // The camera is centred on the midpoint of the two latitudes, (33.5790 + 33.5913) / 2 =
        // 33.58515, compared with a tolerance of 1e-9.
        assertEquals((33.5790 + 33.5913) / 2, map.getCameraPosition().target.latitude, 1e-9);

        click(m, R.id.advice_filter_time);
        // Yesterday has no track, so the toast shows, the polyline is removed and the camera moves
        // to a fixed point at zoom 14.
        pickDay(-1);
        waitForToast("暂无轨迹!");
        CameraPosition c = map.getCameraPosition();
        // Doubles print without trailing zeros, so the expected text reads 33.579 rather than
        // 33.5790.
        assertEquals("33.579,102.963,14.0", c.target.latitude + "," + c.target.longitude + "," + c.zoom);
        assertEquals(0, map.getPolylines().size());
    }

    @Test
    public void datePickersReloadAndRowsWithoutLocationsSayNoTrack() {
        TrajectoryListActivity a = openWeek();
        waitUntil("a week of tasks", () -> list(a).getAdapter().getItemCount() == 10);
        click(a, R.id.advice_filter_time);
        pickDay(0);
        waitUntil("today's tasks", () -> list(a).getAdapter().getItemCount() == 7 && list(a).getChildCount() == 7);
        Set<String> labels = new HashSet<>();
        for (int i = 0; i < 7; i++) labels.add(text(list(a).getChildAt(i), R.id.btn_weiwei));
        // Each of the seven rows carries a different status label, and one of them shows --.
        assertEquals(new HashSet<>(Arrays.asList("按期完成", "延期完成", "过期未完成", "执行中", "未开始", "已取消", "--")), labels);

        // With today taken from the first picker and yesterday from this one, no task falls in the
        // range, and the ViewAnimator switches to child 1.
        click(a, R.id.advice_filter_none);
        pickDay(-1);
        ViewAnimator va = a.findViewById(R.id.traject_va);
        waitUntil("nothing between today and yesterday", () -> va.getDisplayedChild() == 1);
        click(a, R.id.advice_filter_time);
        // Moving the first date three days back gives three rows. Tapping one without a track
        // shows the no-track toast instead of opening the map.
        pickDay(-3);
        waitUntil("days without a track", () -> list(a).getAdapter().getItemCount() == 3 && list(a).getChildCount() == 3);
        tap(list(a), "游客中心");
        assertEquals("暂无轨迹!", toast());
    }
}
