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

  private View view2131296361;

  private View view2131296644;

  private View view2131296650;

  @UiThread
  public TrajectoryMapActivity_ViewBinding(TrajectoryMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrajectoryMapActivity_ViewBinding(final TrajectoryMapActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advice_filter_time, "field 'mStartTime' and method 'onViewClicked'");
    target.mStartTime = Utils.castView(view, R.id.advice_filter_time, "field 'mStartTime'", CenterDrawableTextView.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296650, "method 'onViewClicked'");
    view2131296650 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mStartTime = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
