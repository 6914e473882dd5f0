/*
 * Opens 景区地图 as staff and checks the resource grid: six cells in three columns, with the parking
 * cell counting 2. The plan image settles on the failure placeholder; tapping it opens the big
 * image viewer at 1/1, which shows the same placeholder.
 */
package com.dravevel.activity.ele;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravevel.AppTestCase;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.scenic.neg.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ScenicMapTest extends AppTestCase {
    /**
     * Mipmap of the image-failure placeholder, compared with the resource each ImageView ends up
     * showing.
     */
    private static final int FAIL = R.mipmap.comimg_fail_240_180;

    @Test
    public void scenicMapCountsResourcesAndOpensThePlanImage() {
        MainActivity main = loginAs("staff");
        tap(main.findViewById(R.id.menuRV), "景区地图");
        ScenicMapActivity a = next(main, ScenicMapActivity.class);
        assertEquals("景区地图", text(a, R.id.headerTitleTV));
        RecyclerView grid = a.findViewById(R.id.ac_electron_an_rv);
        waitUntil("resources", () -> grid.getChildCount() == 6);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View parking = grid.getChildAt(2);
        assertEquals("停车场", text(parking, R.id.tv_scenic_map_name));
        assertEquals("2", text(parking, R.id.tv_scenic_map_count));
        ImageView plan = a.findViewById(R.id.iv_scenic_plgz);
        // The plan image ends on the failure placeholder before it is tapped.
        waitUntil("plan placeholder", () -> shown(plan) == FAIL);
        plan.performClick();
        BigImgActivity big = next(a, BigImgActivity.class);
        assertEquals("1/1", text(big, R.id.headerTitleTV));
        waitUntil("image placeholder", () -> shown((ImageView) ((ViewGroup) big.findViewById(R.id.vp_big_img)).getChildAt(0)) == FAIL);
    }
}
