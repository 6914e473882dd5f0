/*
 * Connects NewInfoAnnounceActivity's annotated fields and click handlers to views under a given
 * root view, and undoes that in unbind. The one-argument constructor uses the window's decor view
 * as that root. Each field is found by id and cast to its declared type. The four clickable views
 * (submit, header right text, message type row and back icon) are kept so that their listeners can
 * be removed later. The header right text and the back icon both call back().
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;

public class NewInfoAnnounceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private NewInfoAnnounceActivity target;

  private View submitTVView;

  private View headerRightTVView;

  private View messageTypeLLView;

  private View headerBackIVView;

  @UiThread
  public NewInfoAnnounceActivity_ViewBinding(NewInfoAnnounceActivity target) {
    // The decor view must already hold the activity layout, so this constructor only works after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInfoAnnounceActivity_ViewBinding(final NewInfoAnnounceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type makes the lookup fail instead of
    // leaving the field null.
    target.messageTypeRG = Utils.findRequiredViewAsType(source, R.id.messageTypeRG, "field 'messageTypeRG'", RadioGroup.class);
    target.yesRB = Utils.findRequiredViewAsType(source, R.id.yesRB, "field 'yesRB'", RadioButton.class);
    target.noRB = Utils.findRequiredViewAsType(source, R.id.noRB, "field 'noRB'", RadioButton.class);
    target.titleET = Utils.findRequiredViewAsType(source, R.id.titleET, "field 'titleET'", EditText.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.contentET, "field 'contentET'", EditText.class);
    target.messageTypeTV = Utils.findRequiredViewAsType(source, R.id.messageTypeTV, "field 'messageTypeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitTV, "field 'submitTV' and method 'submit'");
    target.submitTV = Utils.castView(view, R.id.submitTV, "field 'submitTV'", TextView.class);
    submitTVView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.announceSelectRV = Utils.findRequiredViewAsType(source, R.id.announceSelectRV, "field 'announceSelectRV'", RecyclerView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headerRightTV, "field 'headerRightTV' and method 'back'");
    target.headerRightTV = Utils.castView(view, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
    headerRightTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // messageTypeLL has no field in the activity; it is reached only through its listener, and the
    // view is kept in messageTypeLLView.
    view = Utils.findRequiredView(source, R.id.messageTypeLL, "method 'chooseInfoType'");
    messageTypeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseInfoType();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInfoAnnounceActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTypeRG = null;
    target.yesRB = null;
    target.noRB = null;
    target.titleET = null;
    target.contentET = null;
    target.messageTypeTV = null;
    target.submitTV = null;
    target.announceSelectRV = null;
    target.headerTitleTV = null;
    target.headerRightTV = null;

    // The listeners are removed so that these views no longer call back into the activity.
    submitTVView.setOnClickListener(null);
    submitTVView = null;
    headerRightTVView.setOnClickListener(null);
    headerRightTVView = null;
    messageTypeLLView.setOnClickListener(null);
    messageTypeLLView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
  }
}
