/*
 * Wires TrajectoryMapActivity to its layout: the constructor stores the title text view and the
 * time filter view in the activity's fields and routes taps on the time filter, the back arrow and
 * the title to a single onViewClicked(View). The activity therefore tells the three taps apart by
 * the view passed in. unbind clears both fields and all three listeners, and a second call throws.
 */
package com.dravevel.activity.trajectory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;
import com.dravevel.view.CenterDrawableTextView;

public class TrajectoryMapActivity_ViewBinding implements Unbinder {
  private TrajectoryMapActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View adviceFilterTimeView;

  private View headerBackIVView;

  private View headerTitleTVView;

  @UiThread
  public TrajectoryMapActivity_ViewBinding(TrajectoryMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrajectoryMapActivity_ViewBinding(final TrajectoryMapActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // The time filter is both a bound field and a click target, so it is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.advice_filter_time, "field 'mStartTime' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view is not a CenterDrawableTextView.
    target.mStartTime = Utils.castView(view, R.id.advice_filter_time, "field 'mStartTime'", CenterDrawableTextView.class);
    adviceFilterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    headerBackIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same title view bound at the start is fetched again here only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.headerTitleTV, "method 'onViewClicked'");
    headerTitleTVView = view;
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
    TrajectoryMapActivity target = this.target;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mStartTime = null;

    // Listeners are removed so the views stop holding this binding and the activity.
    adviceFilterTimeView.setOnClickListener(null);
    adviceFilterTimeView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
    headerTitleTVView.setOnClickListener(null);
    headerTitleTVView = null;
  }
}
