/*
 * Binds SigninActivity's views by resource id and wires its header and sign-in buttons to the
 * activity's click methods, then undoes all of it in unbind. Each lookup throws with a message
 * naming the field or method when the id is missing from the layout.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dravevel.scenic.neg.R;

public class SigninActivity_ViewBinding implements Unbinder {
  private SigninActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View jumpToSigninView;
  private View signinIVClickView;
  private View backView;

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target) {
    // Uses the window's decor view as the root, so views are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target, View source) {
    this.target = target;

    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // headerRightTV is both a bound field and a click target, so a single lookup serves both.
    View view = Utils.findRequiredView(source, R.id.headerRightTV, "field 'headerRightTV' and method 'jumpToSignin'");
    target.headerRightTV = Utils.castView(view, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
    jumpToSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSignin();
      }
    });
    target.mapMV = Utils.findRequiredViewAsType(source, R.id.mapMV, "field 'mapMV'", MapView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.scenicTV = Utils.findRequiredViewAsType(source, R.id.scenicTV, "field 'scenicTV'", TextView.class);
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.locationTV, "field 'locationTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.signInCountTV = Utils.findRequiredViewAsType(source, R.id.signInCountTV, "field 'signInCountTV'", TextView.class);
    target.mImgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'mImgLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.signInIV, "method 'signinIVClick'");
    signinIVClickView = view;
    // Debouncing listeners drop a second tap arriving before the first is handled, so quick
    // repeated taps on the sign-in button call signinIVClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signinIVClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    backView = view;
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
    SigninActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.headerRightTV = null;
    target.mapMV = null;
    target.dateTV = null;
    target.scenicTV = null;
    target.locationTV = null;
    target.timeTV = null;
    target.signInCountTV = null;
    target.mImgLocation = null;

    jumpToSigninView.setOnClickListener(null);
    jumpToSigninView = null;
    signinIVClickView.setOnClickListener(null);
    signinIVClickView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
