// Shared part of the FlycoTabLayout stand-ins: a row of text tabs, the current one white on blue.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

abstract class TabStrip extends LinearLayout {
    final List<TextView> tabs = new ArrayList<>();
    private int current;
    private OnTabSelectListener listener;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void setTitles(CharSequence[] titles) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.length; i++) {
            int position = i;
            TextView t = new TextView(getContext());
            t.setText(titles[i]);
            t.setGravity(Gravity.CENTER);
            t.setPadding(8, 16, 8, 16);
            t.setOnClickListener(v -> {
                if (position == current) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(t);
        }
        if (current >= tabs.size()) current = 0;
        update();
    }

    void update() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == current ? 0xFFFFFFFF : 0xFF333333);
            tabs.get(i).setBackgroundColor(i == current ? 0xFF00ACF4 : 0xFFFFFFFF);
        }
    }

    public void setCurrentTab(int position) {
        current = position;
        update();
    }

    public int getCurrentTab() {
        return current;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
