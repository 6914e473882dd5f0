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
	private EmployeeDutyActivity target;

	private View view2131296651;
	private View view2131296523;
	private View view2131296975;
	private View view2131296541;
	private View view2131296520;
	private View view2131296973;
	private View view2131296648;
	private View view2131296436;
	private View view2131296940;
	private View view2131296645;

	@UiThread
	public EmployeeDutyActivity_ViewBinding(EmployeeDutyActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EmployeeDutyActivity_ViewBinding(final EmployeeDutyActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.headerTitleTV2, "field 'headerTitleTV' and method 'showOrHideList'");
		target.headerTitleTV = Utils.castView(view, R.id.headerTitleTV2, "field 'headerTitleTV'", TextView.class);
		view2131296651 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showOrHideList();
			}
		});
		view = Utils.findRequiredView(source, R.id.departmentTV, "field 'departmentTV' and method 'selectDepartment'");
		target.departmentTV = Utils.castView(view, R.id.departmentTV, "field 'departmentTV'", TextView.class);
		view2131296523 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectDepartment();
			}
		});
		view = Utils.findRequiredView(source, R.id.positionTV, "field 'positionTV' and method 'selectPosition'");
		target.positionTV = Utils.castView(view, R.id.positionTV, "field 'positionTV'", TextView.class);
		view2131296975 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectPosition();
			}
		});
		target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
		target.dropDownLV = Utils.findRequiredViewAsType(source, R.id.dropDownLV, "field 'dropDownLV'", ListView.class);
		view = Utils.findRequiredView(source, R.id.dropDownIV, "field 'dropDownIV' and method 'showOrHideList'");
		target.dropDownIV =
			Utils.castView(view, R.id.dropDownIV, "field 'dropDownIV'", ImageView.class);
		view2131296541 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showOrHideList();
			}
		});
		view = Utils.findRequiredView(source, R.id.departmentIV, "field 'departmentIV' and method 'selectDepartment'");
		target.departmentIV =
			Utils.castView(view, R.id.departmentIV, "field 'departmentIV'", ImageView.class);
		view2131296520 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectDepartment();
			}
		});
		view = Utils.findRequiredView(source, R.id.positionIV, "field 'positionIV' and method 'selectPosition'");
		target.positionIV =
			Utils.castView(view, R.id.positionIV, "field 'positionIV'", ImageView.class);
		view2131296973 = view;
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
		view = Utils.findRequiredView(source, R.id.headerRightIV2, "method 'showOrHideDatepicker'");
		view2131296648 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showOrHideDatepicker();
			}
		});
		view = Utils.findRequiredView(source, R.id.cancelTV, "method 'cancelDatepicker'");
		view2131296436 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cancelDatepicker();
			}
		});
		view = Utils.findRequiredView(source, R.id.okTV, "method 'saveDatepicker'");
		view2131296940 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.saveDatepicker();
			}
		});
		view = Utils.findRequiredView(source, R.id.headerBackIV2, "method 'back'");
		view2131296645 = view;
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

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

		view2131296651.setOnClickListener(null);
		view2131296651 = null;
		view2131296523.setOnClickListener(null);
		view2131296523 = null;
		view2131296975.setOnClickListener(null);
		view2131296975 = null;
		view2131296541.setOnClickListener(null);
		view2131296541 = null;
		view2131296520.setOnClickListener(null);
		view2131296520 = null;
		view2131296973.setOnClickListener(null);
		view2131296973 = null;
		view2131296648.setOnClickListener(null);
		view2131296648 = null;
		view2131296436.setOnClickListener(null);
		view2131296436 = null;
		view2131296940.setOnClickListener(null);
		view2131296940 = null;
		view2131296645.setOnClickListener(null);
		view2131296645 = null;
	}
}
