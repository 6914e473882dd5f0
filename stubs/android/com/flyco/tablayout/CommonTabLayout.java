// Stand-in for FlycoTabLayout's CommonTabLayout: text tabs that switch fragments in a container, with unread dots.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {
    private boolean[] dots = new boolean[0];
    private FragmentManager fm;
    private ArrayList<Fragment> fragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        // An empty list is accepted here and leaves no tabs, so a later showDot indexes -1; the
        // library throws IllegalStateException for a null or empty list.
        dots = new boolean[tabs.size()];
        CharSequence[] titles = new CharSequence[tabs.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = tabs.get(i).getTabTitle();
        setTitles(titles);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        setTabData(tabs);
        fm = fa.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            ft.add(containerViewId, fragments.get(i));
            if (i != getCurrentTab()) ft.hide(fragments.get(i));
        }
        ft.commit();
    }

    @Override
    public void setCurrentTab(int position) {
        super.setCurrentTab(position);
        if (fragments == null) return;
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) ft.show(fragments.get(i));
            else ft.hide(fragments.get(i));
        }
        ft.commit();
    }

    public void showDot(int position) {
        dots[Math.min(position, dots.length - 1)] = true;
        update();
    }

    public void hideMsg(int position) {
        dots[Math.min(position, dots.length - 1)] = false;
        update();
    }

    public boolean isDotVisible(int position) {
        return dots[position];
    }

    @Override
    void update() {
        super.update();
        for (int i = 0; i < tabs.size(); i++) {
            GradientDrawable dot = null;
            if (dots[i]) {
                dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(0xFFE53935);
                dot.setSize(16, 16);
            }
            tabs.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
        }
    }
}
