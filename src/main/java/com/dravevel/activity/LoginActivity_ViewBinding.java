/*
 * ButterKnife view binding for LoginActivity: it looks up five views by id, checks their types and
 * writes them into the activity's fields. unbind clears those fields and works only once.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given type;
    // the quoted text names the field in that message.
    target.userNameET = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'userNameET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", EditText.class);
    target.loginRL = Utils.findRequiredViewAsType(source, R.id.loginRL, "field 'loginRL'", RelativeLayout.class);
    target.containerLL = Utils.findRequiredViewAsType(source, R.id.containerLL, "field 'containerLL'", LinearLayout.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so unbind cannot run twice.
    this.target = null;

    target.userNameET = null;
    target.passwordET = null;
    target.loginRL = null;
    target.containerLL = null;
    target.tvAppName = null;
  }
}
