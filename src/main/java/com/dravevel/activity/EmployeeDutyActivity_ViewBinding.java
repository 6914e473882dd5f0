/*
 * Looks up the views of EmployeeDutyActivity's layout inside a root view, stores them in the
 * activity's fields, and attaches click listeners that call the activity's handler methods. The
 * constructor does all the binding in one pass and keeps a private reference to every clickable
 * view, so that unbind can later detach each listener and null each field it set. Several views
 * share a handler: the title text and the drop-down icon both toggle the list, and the department
 * and position texts each share a handler with their matching icon. Each binding allows one
 * construction followed by at most one unbind.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;
import com.dravevel.view.PickTimeView;

public class EmployeeDutyActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
	 * detected.
	 */
	private EmployeeDutyActivity target;

	/**
	 * Clickable views are kept here only so that unbind can remove their listeners. The activity's
	 * own view fields are cleared separately.
	 */
	private View headerTitleTV2View;
	private View departmentTVView;
	private View positionTVView;
	private View dropDownIVView;
	private View departmentIVView;
	private View positionIVView;
	private View headerRightIV2View;
	private View cancelTVView;
	private View okTVView;
	private View headerBackIV2View;

	@UiThread
	public EmployeeDutyActivity_ViewBinding(EmployeeDutyActivity target) {
		// Binds against the window's decor view, so the activity's content view must already be
		// set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EmployeeDutyActivity_ViewBinding(final EmployeeDutyActivity target, View source) {
		this.target = target;

		View view;
		// If the id is absent, findRequiredView throws an IllegalStateException that names the
		// quoted field and method, and binding stops here. castView fails the same way if the view
		// is not a TextView.
		view = Utils.findRequiredView(source, R.id.headerTitleTV2, "field 'headerTitleTV' and method 'showOrHideList'");
		target.headerTitleTV = Utils.castView(view, R.id.headerTitleTV2, "field 'headerTitleTV'", TextView.class);
		headerTitleTV2View = view;
		// The listener captures the activity, so the view keeps the activity reachable until
		// unbind clears it. The debouncing base ignores a second tap that arrives before its
		// posted re-enable runs, so a quick double tap calls the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showOrHideList();
			}
		});
		view = Utils.findRequiredView(source, R.id.departmentTV, "field 'departmentTV' and method 'selectDepartment'");
		target.departmentTV = Utils.castView(view, R.id.departmentTV, "field 'departmentTV'", TextView.class);
		departmentTVView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectDepartment();
			}
		});
		view = Utils.findRequiredView(source, R.id.positionTV, "field 'positionTV' and method 'selectPosition'");
		target.positionTV = Utils.castView(view, R.id.positionTV, "field 'positionTV'", TextView.class);
		positionTVView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectPosition();
			}
		});
		// These views have no click handler, so only the activity field is set and no view
		// reference is kept here.
		target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
		target.dropDownLV = Utils.findRequiredViewAsType(source, R.id.dropDownLV, "field 'dropDownLV'", ListView.class);
		// This is the second trigger for showOrHideList, so tapping either the title or this icon
		// toggles the same list.
		view = Utils.findRequiredView(source, R.id.dropDownIV, "field 'dropDownIV' and method 'showOrHideList'");
		target.dropDownIV =
			Utils.castView(view, R.id.dropDownIV, "field 'dropDownIV'", ImageView.class);
		dropDownIVView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showOrHideList();
			}
		});
		view = Utils.findRequiredView(source, R.id.departmentIV, "field 'departmentIV' and method 'selectDepartment'");
		target.departmentIV =
			Utils.castView(view, R.id.departmentIV, "field 'departmentIV'", ImageView.class);
		departmentIVView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectDepartment();
			}
		});
		view = Utils.findRequiredView(source, R.id.positionIV, "field 'positionIV' and method 'selectPosition'");
		target.positionIV =
			Utils.castView(view, R.id.positionIV, "field 'positionIV'", ImageView.class);
		positionIVView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectPosition();
			}
		});
		target.departmentLV = Utils.findRequiredViewAsType(source, R.id.departmentLV, "field 'departmentLV'", ListView.class);
		target.positionLV = Utils.findRequiredViewAsType(source, R.id.positionLV, "field 'positionLV'", ListView.class);
		target.departmentMemberLV = Utils.findRequiredViewAsType(source, R.id.departmentMemberLV, "field 'departmentMemberLV'", ListView.class);
		target.calendarLL =
			Utils.findRequiredViewAsType(source, R.id.calendarLL, "field 'calendarLL'", LinearLayout.class);
		target.pickDatePV =
			Utils.findRequiredViewAsType(source, R.id.pickDatePV, "field 'pickDatePV'", PickTimeView.class);
		// The views from here on are bound for clicks only. The activity has no field for them, so
		// unbind removes only their listeners.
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
		EmployeeDutyActivity target = this.target;
		// A second call fails here because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Activity fields are cleared first so that the activity no longer holds view references
		// after unbinding.
		target.headerTitleTV = null;
		target.departmentTV = null;
		target.positionTV = null;
		target.dividerView = null;
		target.dropDownLV = null;
		target.dropDownIV = null;
		target.departmentIV = null;
		target.positionIV = null;
		target.departmentLV = null;
		target.positionLV = null;
		target.departmentMemberLV = null;
		target.calendarLL = null;
		target.pickDatePV = null;

		// Removing each listener drops the view's reference to the captured activity. Every view
		// stored by the constructor is released this way.
		headerTitleTV2View.setOnClickListener(null);
		headerTitleTV2View = null;
		departmentTVView.setOnClickListener(null);
		departmentTVView = null;
		positionTVView.setOnClickListener(null);
		positionTVView = null;
		dropDownIVView.setOnClickListener(null);
		dropDownIVView = null;
		departmentIVView.setOnClickListener(null);
		departmentIVView = null;
		positionIVView.setOnClickListener(null);
		positionIVView = null;
		headerRightIV2View.setOnClickListener(null);
		headerRightIV2View = null;
		cancelTVView.setOnClickListener(null);
		cancelTVView = null;
		okTVView.setOnClickListener(null);
		okTVView = null;
		headerBackIV2View.setOnClickListener(null);
		headerBackIV2View = null;
	}
}
