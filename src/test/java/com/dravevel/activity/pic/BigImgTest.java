/*
 * Checks BigImgActivity opened with a position extra and a list of image URLs. The header shows
 * position plus one over the list size, so position 1 of 2 reads 2/2, and moving the pager to item
 * 0 reads 1/2. One URL names a missing file, so its page must show the failure mipmap while the
 * other page loads.
 */
package com.dravevel.activity.pic;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dravevel.AppTestCase;
import com.dravevel.scenic.neg.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class BigImgTest extends AppTestCase {

    @Test
    public void bigImageStartsAtPositionAndSwipes() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://file.example/files/seed/thumb.png", "http://file.example/files/none.png"));
        BigImgActivity a = launch(BigImgActivity.class, new Intent().putExtra("position", 1).putStringArrayListExtra("imgList", urls));
        ViewPager pager = a.findViewById(R.id.vp_big_img);
        assertEquals("2/2", text(a, R.id.headerTitleTV));
        // the current page is added first, then its neighbour
        waitUntil("missing image failed, the other shown", () -> pager.getChildCount() == 2
                && shown((ImageView) pager.getChildAt(0)) == R.mipmap.comimg_fail_240_180 && shown((ImageView) pager.getChildAt(1)) == -1);
        pager.setCurrentItem(0);
        idle();
        assertEquals("1/2", text(a, R.id.headerTitleTV));
    }
}
