/*
 * Binds ComplaintManagementActivity's title text, tab layout and content frame to its fields, and
 * sends clicks on the header back arrow to back(). unbind nulls those three fields, detaches the
 * back listener, and throws if bindings were already released.
 */
package com.dravevel.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;
import com.flyco.tablayout.CommonTabLayout;

public class ComplaintManagementActivity_ViewBinding implements Unbinder {
  private ComplaintManagementActivity target;

  /**
   * Kept only so unbind can remove its click listener; the back arrow has no field on the
   * activity.
   */
  private View headerBackIVView;

  @UiThread
  public ComplaintManagementActivity_ViewBinding(ComplaintManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintManagementActivity_ViewBinding(ComplaintManagementActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.comtab, "field 'mTab'", CommonTabLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    // Clicks reach back() through a debouncing listener, so taps in very quick succession are
    // collapsed into one.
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
    ComplaintManagementActivity target = this.target;
    // A null target means the bindings were already released, so a second unbind throws instead of
    // reaching the nulled listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mTab = null;
    target.mFlContent = null;

    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
  }
}
