/*
 * Opens the power-monitoring screen from the home menu and checks its title and a map camera at
 * zoom 16. It then launches the screen directly with a "number" extra, which becomes the title
 * instead.
 */
package com.dravevel.activity;

import android.content.Intent;

import com.amap.api.maps.MapView;
import com.dravevel.AppTestCase;
import com.dravevel.scenic.neg.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EleFollowDetailTest extends AppTestCase {

    @Test
    public void powerMonitorShowsTitleAndMapAtZoom16() {
        MainActivity main = loginAs("admin");
        tap(main.findViewById(R.id.menuRV), "电力监控");
        EleFollowDetailActivity a = next(main, EleFollowDetailActivity.class);
        assertEquals("电力监控", text(a, R.id.headerTitleTV));
        // A delta of 0 means the zoom must be exactly 16.
        assertEquals(16, ((MapView) a.findViewById(R.id.mapMV)).getMap().getCameraPosition().zoom, 0);
        a = launch(EleFollowDetailActivity.class, new Intent().putExtra("number", "DL-0012"));
        assertEquals("DL-0012", text(a, R.id.headerTitleTV));
    }
}
