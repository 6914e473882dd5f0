/*
 * Connects ScenicMapActivity's annotated fields and its click handler to views found by id, and
 * undoes that in unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches a given view. Each required lookup throws if the id is missing or the
 * view has the wrong type. unbind may run only once: a second call throws because target was
 * cleared by the first.
 */
package com.dravevel.activity.ele;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;
import com.dravevel.view.SuperTextView;

public class ScenicMapActivity_ViewBinding implements Unbinder {
  private ScenicMapActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View ivScenicPlgzView;

  @UiThread
  public ScenicMapActivity_ViewBinding(ScenicMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicMapActivity_ViewBinding(final ScenicMapActivity target, View source) {
    this.target = target;

    target.headerBackIV = Utils.findRequiredViewAsType(source, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.headerRightTV = Utils.findRequiredViewAsType(source, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
    target.stvWaiteTask = Utils.findRequiredViewAsType(source, R.id.stv_waite_task, "field 'stvWaiteTask'", SuperTextView.class);
    target.acElectronAnRv = Utils.findRequiredViewAsType(source, R.id.ac_electron_an_rv, "field 'acElectronAnRv'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.iv_scenic_plgz, "field 'ivScenicPlgz' and method 'onViewClicked'");
    target.ivScenicPlgz = Utils.castView(view, R.id.iv_scenic_plgz, "field 'ivScenicPlgz'", ImageView.class);
    ivScenicPlgzView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the clicked view to
    // onViewClicked.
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
    ScenicMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.headerBackIV = null;
    target.headerTitleTV = null;
    target.headerRightTV = null;
    target.stvWaiteTask = null;
    target.acElectronAnRv = null;
    target.ivScenicPlgz = null;

    ivScenicPlgzView.setOnClickListener(null);
    ivScenicPlgzView = null;
  }
}
