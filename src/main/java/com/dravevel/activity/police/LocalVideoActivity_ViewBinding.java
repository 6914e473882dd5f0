/*
 * Binds LocalVideoActivity's title and video view and sends a tap on the header back button to
 * onViewClicked; unbind undoes it.
 */
package com.dravevel.activity.police;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;

/**
 * Created when the activity binds its views; it writes straight into the activity's fields, so
 * those fields cannot be private, and unbind releases them.
 */
public class LocalVideoActivity_ViewBinding implements Unbinder {
  private LocalVideoActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View headerBackIVView;

  @UiThread
  public LocalVideoActivity_ViewBinding(LocalVideoActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoActivity_ViewBinding(LocalVideoActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the layout lacks the id or the view has
    // another type.
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    View view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    headerBackIVView = view;
    // Debouncing drops a second tap that lands before the main looper re-enables clicks, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoActivity target = this.target;
    // A second unbind throws, so a double release does not go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.videoView = null;

    // Detaching the listener stops the back button from keeping this binding and the activity
    // reachable.
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
  }
}
