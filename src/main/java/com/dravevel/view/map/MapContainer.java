// Holds a map inside a ScrollView: while a finger is on the map the scroll views don't take the gesture.
package com.dravevel.view.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class MapContainer extends RelativeLayout {
    private ScrollView scrollView;

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView, ViewGroup other) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean hold = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (scrollView != null) scrollView.requestDisallowInterceptTouchEvent(hold);
        return false;
    }
}
