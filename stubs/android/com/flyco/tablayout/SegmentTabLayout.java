// Stand-in for FlycoTabLayout's SegmentTabLayout.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * setTabData accepts an empty array here, while FlycoTabLayout's SegmentTabLayout throws
 * IllegalStateException for null or empty titles.
 */
public class SegmentTabLayout extends TabStrip {
    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        setTitles(titles);
    }
}
