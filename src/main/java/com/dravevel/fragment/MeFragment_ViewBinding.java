/*
 * Connects a MeFragment to its layout with Butter Knife. Nine views are stored in the fragment's
 * fields, and five clickable rows get debounced listeners that call the fragment's jump methods.
 * Each clickable view is also kept in a field of this binding so unbind can detach its listener.
 * The ll_task row is both a field and a click target, so one lookup serves both. unbind clears
 * fields and listeners and throws if called twice.
 */
package com.dravevel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Views carrying click listeners, kept only so unbind can remove the listeners and drop the
   * references.
   */
  private View llTaskView;
  private View signinView;
  private View dutyView;
  private View userInfoView;
  private View settingView;

  /**
   * target is final so the anonymous listeners can call its methods. Any lookup throws if its id
   * is absent or its class differs.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.departmentTV = Utils.findRequiredViewAsType(source, R.id.departmentTV, "field 'departmentTV'", TextView.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.typeTV, "field 'typeTV'", TextView.class);
    target.headerBackIV = Utils.findRequiredViewAsType(source, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.me_tv_task, "field 'mTvTask'", TextView.class);
    target.mImgTask = Utils.findRequiredViewAsType(source, R.id.me_img_task, "field 'mImgTask'", ImageView.class);
    // Fetched once untyped, then cast to LinearLayout for the field, and the same view receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'mLL_task' and method 'jumpToTask'");
    target.mLL_task = Utils.castView(view, R.id.ll_task, "field 'mLL_task'", LinearLayout.class);
    llTaskView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToTask();
      }
    });
    // signinLL, dutyLL, userInfoLL and settingLL are looked up only for their listeners and are
    // not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.signinLL, "method 'jumpToSignin'");
    signinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSignin();
      }
    });
    view = Utils.findRequiredView(source, R.id.dutyLL, "method 'jumpToDuty'");
    dutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToDuty();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfoLL, "method 'jumpToUserInfo'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingLL, "method 'jumpToSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws above.
    this.target = null;

    target.headerTitleTV = null;
    target.departmentTV = null;
    target.typeTV = null;
    target.headerBackIV = null;
    target.headIV = null;
    target.nameTV = null;
    target.mTvTask = null;
    target.mImgTask = null;
    target.mLL_task = null;

    // The saved views are needed because the fragment's fields do not hold them. Removing each
    // listener also drops its reference to target.
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    signinView.setOnClickListener(null);
    signinView = null;
    dutyView.setOnClickListener(null);
    dutyView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
