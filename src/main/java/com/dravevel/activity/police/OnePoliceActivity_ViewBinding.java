/*
 * Binds OnePoliceActivity's title and phone field and sends taps on the header back button and
 * the alarm button to onViewClicked; unbind undoes it.
 */
package com.dravevel.activity.police;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;

/**
 * Two views share one handler here: onViewClicked receives the tapped view, so the activity has to
 * tell the back button from the alarm button by its id.
 */
public class OnePoliceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are gone.
   */
  private OnePoliceActivity target;

  private View headerBackIVView;
  /**
   * Held, like headerBackIVView, only so its listener can be removed on unbind.
   */
  private View policeLlView;

  @UiThread
  public OnePoliceActivity_ViewBinding(OnePoliceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePoliceActivity_ViewBinding(OnePoliceActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // The phone field is the view with id userNameET; the field name and the layout id differ, so
    // search by the id when changing the layout.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    headerBackIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view variable is reused; the back button was already stored in headerBackIVView before
    // it is overwritten here.
    view = Utils.findRequiredView(source, R.id.police_ll, "method 'onViewClicked'");
    policeLlView = view;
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
    OnePoliceActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mEtPhone = null;

    // Clearing the listeners drops the references from the views to this binding and its activity.
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
    policeLlView.setOnClickListener(null);
    policeLlView = null;
  }
}
