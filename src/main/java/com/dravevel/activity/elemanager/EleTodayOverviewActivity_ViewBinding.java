/*
 * Binds EleTodayOverviewActivity's header, pager and tab views from its layout and routes
 * back-icon clicks to onViewClicked. Construct it once the activity's content view is set; unbind
 * later clears every bound field and the click listener exactly once.
 */
package com.dravevel.activity.elemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;
import com.flyco.tablayout.SlidingTabLayout;

public class EleTodayOverviewActivity_ViewBinding implements Unbinder {
  private EleTodayOverviewActivity target;

  private View headerBackIVView;

  @UiThread
  public EleTodayOverviewActivity_ViewBinding(EleTodayOverviewActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleTodayOverviewActivity_ViewBinding(final EleTodayOverviewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent, so a layout missing any of these views fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "field 'headerBackIV' and method 'onViewClicked'");
    target.headerBackIV = Utils.castView(view, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    // Kept so unbind can detach the listener later.
    headerBackIVView = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_electron_toatalnew_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'mSlidTab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EleTodayOverviewActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBackIV = null;
    target.headerTitleTV = null;
    target.mViewPager = null;
    target.mSlidTab = null;

    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
  }
}
