/*
 * ButterKnife binding for SettingActivity: it assigns three TextView fields and routes clicks on
 * logoutTV and headerBackIV to the activity's logout and back. The two clickable views are kept
 * here so unbind can remove their listeners.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can detach the listeners; the activity has no fields for these views.
   */
  private View logoutTVView;
  private View headerBackIVView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.versionTV, "field 'versionTV'", TextView.class);
    target.appNameTV = Utils.findRequiredViewAsType(source, R.id.appNameTV, "field 'appNameTV'", TextView.class);
    // logoutTV gets a click method but no field.
    view = Utils.findRequiredView(source, R.id.logoutTV, "method 'logout'");
    logoutTVView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the first one's re-enable runs
    // on the main thread, so a double tap calls logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    headerBackIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.versionTV = null;
    target.appNameTV = null;

    // Removing the listeners drops their reference to the captured target.
    logoutTVView.setOnClickListener(null);
    logoutTVView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
  }
}
