/*
 * Binds the activity's view fields and click handlers to the laid-out views and releases them in
 * unbind. The constructor looks up each required view by id and casts it to the field's type. For
 * the five clickable ids it installs a DebouncingOnClickListener that forwards to onViewClicked,
 * and it keeps its own reference to each clicked view so unbind can detach the listener later.
 * unbind clears the target's fields and listeners and may be called only once.
 */
package com.dravevel.activity.ele;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;
import com.dravevel.view.web.ProgressWebView;
import com.flyco.tablayout.SegmentTabLayout;

public class ElectronicPatrolActivity_ViewBinding implements Unbinder {
  private ElectronicPatrolActivity target;

  private View tvOnepoliceView;
  private View tvEleEventToptimeView;
  private View tvColectView;
  private View tvElelistView;
  private View headerBackIVView;

  @UiThread
  public ElectronicPatrolActivity_ViewBinding(ElectronicPatrolActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicPatrolActivity_ViewBinding(final ElectronicPatrolActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type. A layout change therefore surfaces here at bind time.
    target.mSegTabLayout = Utils.findRequiredViewAsType(source, R.id.ele_tl_1, "field 'mSegTabLayout'", SegmentTabLayout.class);
    target.webViewEleAn = Utils.findRequiredViewAsType(source, R.id.webView_ele_an, "field 'webViewEleAn'", ProgressWebView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.ac_electron_an_rv, "field 'mRv'", RecyclerView.class);
    target.mll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mll_bottom'", LinearLayout.class);
    target.mll_top = Utils.findRequiredViewAsType(source, R.id.ll_ele_top, "field 'mll_top'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_ele_an, "field 'scrollView'", ScrollView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    View view;
    // tv_onepolice and tv_ele_event_toptime are both a field and a click target. Each is looked up
    // once, cast for the field, and then given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_onepolice, "field 'mTvOnePolice' and method 'onViewClicked'");
    target.mTvOnePolice = Utils.castView(view, R.id.tv_onepolice, "field 'mTvOnePolice'", TextView.class);
    tvOnepoliceView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ele_event_toptime, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_ele_event_toptime, "field 'mTvDate'", TextView.class);
    tvEleEventToptimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEleVa = Utils.findRequiredViewAsType(source, R.id.ele_va, "field 'mEleVa'", ViewAnimator.class);
    // tv_colect, tv_elelist and headerBackIV have only a click handler and no field, so they are
    // kept here just for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_colect, "method 'onViewClicked'");
    tvColectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_elelist, "method 'onViewClicked'");
    tvElelistView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicPatrolActivity target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegTabLayout = null;
    target.webViewEleAn = null;
    target.mRv = null;
    target.mll_bottom = null;
    target.mll_top = null;
    target.scrollView = null;
    target.headerTitleTV = null;
    target.mTvOnePolice = null;
    target.mTvDate = null;
    target.mEleVa = null;

    // Each listener is removed so the views no longer reference the activity through the
    // forwarding listener.
    tvOnepoliceView.setOnClickListener(null);
    tvOnepoliceView = null;
    tvEleEventToptimeView.setOnClickListener(null);
    tvEleEventToptimeView = null;
    tvColectView.setOnClickListener(null);
    tvColectView = null;
    tvElelistView.setOnClickListener(null);
    tvElelistView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
  }
}
