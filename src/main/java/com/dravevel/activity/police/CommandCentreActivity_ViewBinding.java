/*
 * Wires CommandCentreActivity's views to its fields and its click handling, and later undoes that
 * wiring. The constructor finds each required view under a root view and casts it into the
 * activity's field. For four of those views it attaches a click listener that forwards to
 * target.onViewClicked. It keeps those four views in private fields so that unbind can detach
 * their listeners later. unbind may be called only once; after it runs, the activity's bound
 * fields are null.
 */
package com.dravevel.activity.police;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;

public class CommandCentreActivity_ViewBinding implements Unbinder {
  private CommandCentreActivity target;

  @UiThread
  public CommandCentreActivity_ViewBinding(CommandCentreActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommandCentreActivity_ViewBinding(CommandCentreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent, so
    // a missing view shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.headerTitleTV, "field 'headerTitleTV' and method 'onViewClicked'");
    target.headerTitleTV = Utils.castView(view, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // The header title is both a bound field and a click source; the view is kept here only so
    // unbind can clear its listener.
    headerTitleTVView = view;
    // A debouncing listener ignores a rapid second tap, so one double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.chat_rv, "field 'mRv'", RecyclerView.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audioLayout'", RelativeLayout.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.time_display, "field 'chronometer'", Chronometer.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
    target.micIcon = Utils.findRequiredViewAsType(source, R.id.mic_icon, "field 'micIcon'", ImageView.class);
    target.mBtnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'mBtnVoice'", Button.class);
    // Back, img_sp and img_lv are not bound to fields; only their views are kept. All of them go
    // to the same onViewClicked, which tells them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    headerBackIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sp, "method 'onViewClicked'");
    imgSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lv, "method 'onViewClicked'");
    imgLvView = view;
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
    CommandCentreActivity target = this.target;
    // Reading target into a local and then nulling the field makes a second unbind call throw
    // instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mRv = null;
    target.audioLayout = null;
    target.chronometer = null;
    target.info = null;
    target.micIcon = null;
    target.mBtnVoice = null;

    // Removing the listeners drops the anonymous listeners' reference to target, so these views no
    // longer hold the activity after unbind.
    headerTitleTVView.setOnClickListener(null);
    headerTitleTVView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
    imgSpView.setOnClickListener(null);
    imgSpView = null;
    imgLvView.setOnClickListener(null);
    imgLvView = null;
  }

  private View headerTitleTVView;
  private View headerBackIVView;
  private View imgSpView;
  private View imgLvView;
}
