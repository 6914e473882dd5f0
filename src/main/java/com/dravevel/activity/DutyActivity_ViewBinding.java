/*
 * Connects DutyActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id under the source view, casts it
 * to the field's type and stores it on the activity. Views that carry a handler are also kept here
 * so unbind can detach their listeners. Two ids lead to the same handler twice: the leader title
 * and the arrow both call showOrHideList, and both back icons call back.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;
import com.dravevel.view.CustomCalendar;
import com.dravevel.view.PickTimeView;

public class DutyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null here marks the bindings as already released.
   */
  private DutyActivity target;

  /**
   * Each view below is held only so unbind can remove its click listener.
   */
  private View headerTitleTV2View;
  private View dropDownIVView;
  private View headerRightIV2View;
  private View cancelTVView;
  private View okTVView;
  private View headerBackIVView;
  private View headerBackIV2View;

  @UiThread
  public DutyActivity_ViewBinding(DutyActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyActivity_ViewBinding(final DutyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain every id listed here.
    target.headerNormalRL = Utils.findRequiredViewAsType(source, R.id.normalRL, "field 'headerNormalRL'", RelativeLayout.class);
    target.headerLeaderRL = Utils.findRequiredViewAsType(source, R.id.leaderRL, "field 'headerLeaderRL'", RelativeLayout.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.dropDownLV = Utils.findRequiredViewAsType(source, R.id.dropDownLV, "field 'dropDownLV'", ListView.class);
    target.dutyList = Utils.findRequiredViewAsType(source, R.id.duty_list, "field 'dutyList'", ListView.class);
    target.llDutyList = Utils.findRequiredViewAsType(source, R.id.ll_duty_list, "field 'llDutyList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.headerTitleTV2, "field 'headerTitleTV2' and method 'showOrHideList'");
    target.headerTitleTV2 = Utils.castView(view, R.id.headerTitleTV2, "field 'headerTitleTV2'", TextView.class);
    headerTitleTV2View = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap toggles the list once instead of opening and closing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideList();
      }
    });
    view = Utils.findRequiredView(source, R.id.dropDownIV, "field 'dropDownIV' and method 'showOrHideList'");
    target.dropDownIV = Utils.castView(view, R.id.dropDownIV, "field 'dropDownIV'", ImageView.class);
    dropDownIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideList();
      }
    });
    target.calendarLL = Utils.findRequiredViewAsType(source, R.id.calendarLL, "field 'calendarLL'", LinearLayout.class);
    target.pickDatePV = Utils.findRequiredViewAsType(source, R.id.pickDatePV, "field 'pickDatePV'", PickTimeView.class);
    target.dutyCC = Utils.findRequiredViewAsType(source, R.id.dutyCC, "field 'dutyCC'", CustomCalendar.class);
    // This view is bound only for its method, so it is kept in the holder field here and never
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.headerRightIV2, "method 'showOrHideDatepicker'");
    headerRightIV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideDatepicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTV, "method 'cancelDatepicker'");
    cancelTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDatepicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.okTV, "method 'saveDatepicker'");
    okTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDatepicker();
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
    view = Utils.findRequiredView(source, R.id.headerBackIV2, "method 'back'");
    headerBackIV2View = view;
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
    DutyActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it holds no view references after unbinding.
    target.headerNormalRL = null;
    target.headerLeaderRL = null;
    target.headerTitleTV = null;
    target.dropDownLV = null;
    target.dutyList = null;
    target.llDutyList = null;
    target.headerTitleTV2 = null;
    target.dropDownIV = null;
    target.calendarLL = null;
    target.pickDatePV = null;
    target.dutyCC = null;

    // Each listener is removed before its holder is dropped, so later taps no longer reach the
    // activity.
    headerTitleTV2View.setOnClickListener(null);
    headerTitleTV2View = null;
    dropDownIVView.setOnClickListener(null);
    dropDownIVView = null;
    headerRightIV2View.setOnClickListener(null);
    headerRightIV2View = null;
    cancelTVView.setOnClickListener(null);
    cancelTVView = null;
    okTVView.setOnClickListener(null);
    okTVView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
    headerBackIV2View.setOnClickListener(null);
    headerBackIV2View = null;
  }
}
