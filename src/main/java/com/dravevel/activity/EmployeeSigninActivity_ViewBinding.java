/*
 * Finds the header, summary, date and list views of EmployeeSigninActivity inside a root view and
 * assigns them to the activity's fields. It wires the date row to the month picker and the back
 * icon to back. unbind clears those fields and removes both listeners, and it may run only once
 * per binding.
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

public class EmployeeSigninActivity_ViewBinding implements Unbinder {
	private EmployeeSigninActivity target;

	private View dateLLView;
	private View headerBackIVView;

	@UiThread
	public EmployeeSigninActivity_ViewBinding(EmployeeSigninActivity target) {
		// Uses the decor view, so the content view must already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EmployeeSigninActivity_ViewBinding(final EmployeeSigninActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws an IllegalStateException naming the quoted field if the id is missing
		// or the view has the wrong type.
		target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
		target.totalTV = Utils.findRequiredViewAsType(source, R.id.totalTV, "field 'totalTV'", TextView.class);
		target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
		target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
		target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
		view = Utils.findRequiredView(source, R.id.dateLL, "field 'dateLL' and method 'showOrHidecalendarIV'");
		target.dateLL =
			Utils.castView(view, R.id.dateLL, "field 'dateLL'", LinearLayout.class);
		dateLLView = view;
		// Tapping the date row opens the year-month picker. The debouncing listener ignores a
		// rapid repeat tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showOrHidecalendarIV();
			}
		});
		target.mySigninListLV = Utils.findRequiredViewAsType(source, R.id.mySigninListLV, "field 'mySigninListLV'", ListView.class);
		// The back icon has no activity field, so only its view is kept, so that unbind can remove
		// its listener.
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
		EmployeeSigninActivity target = this.target;
		// Detects a repeated unbind, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.headerTitleTV = null;
		target.totalTV = null;
		target.headIV = null;
		target.nameTV = null;
		target.dateTV = null;
		target.dateLL = null;
		target.mySigninListLV = null;

		// Detaching both listeners drops the views' references to the captured activity.
		dateLLView.setOnClickListener(null);
		dateLLView = null;
		headerBackIVView.setOnClickListener(null);
		headerBackIVView = null;
	}
}
