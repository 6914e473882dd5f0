/*
 * Binds twenty-one views of a FirstPageFragment layout into the fragment's fields with Butter
 * Knife and clears them on unbind. The constructor runs the lookups in order and stops at the
 * first id that is absent or of the wrong class, so removing or retyping any listed view in the
 * layout makes construction fail. No click listeners are attached here. unbind only nulls fields
 * and works once per binding.
 */
package com.dravevel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;

public class FirstPageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private FirstPageFragment target;

  /**
   * Runs on the main thread after the layout is inflated, since every lookup searches the tree
   * under source.
   */
  @UiThread
  public FirstPageFragment_ViewBinding(FirstPageFragment target, View source) {
    this.target = target;

    target.headerBackIV = Utils.findRequiredViewAsType(source, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.headerRightTV = Utils.findRequiredViewAsType(source, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
    // Checked as the support-library SwipeRefreshLayout, so the layout must use that widget or a
    // subclass.
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    target.noticeVF = Utils.findRequiredViewAsType(source, R.id.noticeVF, "field 'noticeVF'", ViewFlipper.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.cityNameTV = Utils.findRequiredViewAsType(source, R.id.cityNameTV, "field 'cityNameTV'", TextView.class);
    // bgRL is checked against LinearLayout, so the element with this id must be a LinearLayout or
    // a subclass.
    target.bgRL = Utils.findRequiredViewAsType(source, R.id.bgRL, "field 'bgRL'", LinearLayout.class);
    target.menuRV = Utils.findRequiredViewAsType(source, R.id.menuRV, "field 'menuRV'", RecyclerView.class);
    // Field name and id differ here: scrollView is filled from the view with id first_scroll.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.first_scroll, "field 'scrollView'", ScrollView.class);
    // After the two single views head_tv_qlty and head_tv_hum come three groups, head_tvweather,
    // head_tv_tmp and head_img, each with _first, _second and _thread members.
    target.head_tv_qlty = Utils.findRequiredViewAsType(source, R.id.head_tv_qlty, "field 'head_tv_qlty'", TextView.class);
    target.head_tv_hum = Utils.findRequiredViewAsType(source, R.id.head_tv_hum, "field 'head_tv_hum'", TextView.class);
    target.head_tvweather_first = Utils.findRequiredViewAsType(source, R.id.head_tvweather_first, "field 'head_tvweather_first'", TextView.class);
    target.head_tvweather_second = Utils.findRequiredViewAsType(source, R.id.head_tvweather_second, "field 'head_tvweather_second'", TextView.class);
    target.head_tvweather_thread = Utils.findRequiredViewAsType(source, R.id.head_tvweather_thread, "field 'head_tvweather_thread'", TextView.class);
    target.head_tv_tmp_second = Utils.findRequiredViewAsType(source, R.id.head_tv_tmp_second, "field 'head_tv_tmp_second'", TextView.class);
    target.head_tv_tmp_thread = Utils.findRequiredViewAsType(source, R.id.head_tv_tmp_thread, "field 'head_tv_tmp_thread'", TextView.class);
    target.head_tv_tmp_first = Utils.findRequiredViewAsType(source, R.id.head_tv_tmp_first, "field 'head_tv_tmp_first'", TextView.class);
    target.head_img_first = Utils.findRequiredViewAsType(source, R.id.head_img_first, "field 'head_img_first'", ImageView.class);
    target.head_img_second = Utils.findRequiredViewAsType(source, R.id.head_img_second, "field 'head_img_second'", ImageView.class);
    target.head_img_thread = Utils.findRequiredViewAsType(source, R.id.head_img_thread, "field 'head_img_thread'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPageFragment target = this.target;
    // Throws when this binding was already unbound, because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor filled. A lookup added above needs a matching line here, or
    // the fragment keeps that view after unbinding.
    target.headerBackIV = null;
    target.headerTitleTV = null;
    target.headerRightTV = null;
    target.sl_refresh = null;
    target.noticeVF = null;
    target.dateTV = null;
    target.cityNameTV = null;
    target.bgRL = null;
    target.menuRV = null;
    target.scrollView = null;
    target.head_tv_qlty = null;
    target.head_tv_hum = null;
    target.head_tvweather_first = null;
    target.head_tvweather_second = null;
    target.head_tvweather_thread = null;
    target.head_tv_tmp_second = null;
    target.head_tv_tmp_thread = null;
    target.head_tv_tmp_first = null;
    target.head_img_first = null;
    target.head_img_second = null;
    target.head_img_thread = null;
  }
}
