/*
 * Connects TrajectoryListActivity's annotated fields to views found by id in a source view, and
 * routes clicks on the start date, end date and back views to the activity's onViewClicked through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the source.
 * unbind reverses this: it nulls the activity's fields, removes the three listeners and can run
 * only once.
 */
package com.dravevel.activity.trajectory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;
import com.dravevel.view.CenterDrawableTextView;

public class TrajectoryListActivity_ViewBinding implements Unbinder {
  private TrajectoryListActivity target;

  /**
   * The three clicked views are kept so unbind can remove their listeners; headerBackIV has no
   * field in the activity and is held only here.
   */
  private View adviceFilterTimeView;

  private View headerBackIVView;

  private View adviceFilterNoneView;

  @UiThread
  public TrajectoryListActivity_ViewBinding(TrajectoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrajectoryListActivity_ViewBinding(final TrajectoryListActivity target, View source) {
    this.target = target;

    View view;
    target.mVa = Utils.findRequiredViewAsType(source, R.id.traject_va, "field 'mVa'", ViewAnimator.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.traject_rv, "field 'mRv'", RecyclerView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // findRequiredView throws if the id is missing, and the description names the field and method
    // for that message; castView then checks that the view is a CenterDrawableTextView.
    view = Utils.findRequiredView(source, R.id.advice_filter_time, "field 'mStartTime' and method 'onViewClicked'");
    target.mStartTime = Utils.castView(view, R.id.advice_filter_time, "field 'mStartTime'", CenterDrawableTextView.class);
    adviceFilterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_filter_none, "field 'mEndTime' and method 'onViewClicked'");
    target.mEndTime = Utils.castView(view, R.id.advice_filter_none, "field 'mEndTime'", CenterDrawableTextView.class);
    adviceFilterNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is only given a listener, since the activity binds no field to it.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    headerBackIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrajectoryListActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVa = null;
    target.mRv = null;
    target.headerTitleTV = null;
    target.mStartTime = null;
    target.mEndTime = null;

    adviceFilterTimeView.setOnClickListener(null);
    adviceFilterTimeView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
    adviceFilterNoneView.setOnClickListener(null);
    adviceFilterNoneView = null;
  }
}
