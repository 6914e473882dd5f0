/*
 * ButterKnife view binding for MainActivity: it assigns four TextViews and four LinearLayouts from
 * the window by id, each checked for presence and type. It attaches no click handlers, so unbind
 * only nulls the fields and drops the target.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is missing from the layout or the
    // view has another type.
    target.contactRedTV = Utils.findRequiredViewAsType(source, R.id.contactRedTV, "field 'contactRedTV'", TextView.class);
    target.meRedTV = Utils.findRequiredViewAsType(source, R.id.meRedTV, "field 'meRedTV'", TextView.class);
    target.firstPageRedTV = Utils.findRequiredViewAsType(source, R.id.firstPageRedTV, "field 'firstPageRedTV'", TextView.class);
    target.firstPageLL = Utils.findRequiredViewAsType(source, R.id.firstPageLL, "field 'firstPageLL'", LinearLayout.class);
    target.contactLL = Utils.findRequiredViewAsType(source, R.id.contactLL, "field 'contactLL'", LinearLayout.class);
    target.messageLL = Utils.findRequiredViewAsType(source, R.id.messageLL, "field 'messageLL'", LinearLayout.class);
    target.meLL = Utils.findRequiredViewAsType(source, R.id.meLL, "field 'meLL'", LinearLayout.class);
    target.messageRedTV = Utils.findRequiredViewAsType(source, R.id.messageRedTV, "field 'messageRedTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing this.target first makes a repeated unbind fail fast instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding views after unbind.
    target.contactRedTV = null;
    target.meRedTV = null;
    target.firstPageRedTV = null;
    target.firstPageLL = null;
    target.contactLL = null;
    target.messageLL = null;
    target.meLL = null;
    target.messageRedTV = null;
  }
}
