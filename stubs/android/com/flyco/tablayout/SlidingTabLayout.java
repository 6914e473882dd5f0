// Stand-in for FlycoTabLayout's SlidingTabLayout: tabs titled from, and kept in step with, a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabStrip {
    private ViewPager pager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp) {
        pager = vp;
        // A missing adapter fails here with NullPointerException; the library throws
        // IllegalStateException for a null pager or adapter.
        PagerAdapter a = vp.getAdapter();
        CharSequence[] titles = new CharSequence[a.getCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = a.getPageTitle(i);
        setTitles(titles);
        super.setCurrentTab(vp.getCurrentItem());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
    }

    @Override
    public void setCurrentTab(int position) {
        super.setCurrentTab(position);
        if (pager != null && pager.getCurrentItem() != position) pager.setCurrentItem(position);
    }
}
