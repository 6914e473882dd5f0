/*
 * Connects ComplaintOperatorDetailsActivity's layout to its fields. Each view is found by id in
 * the source view, cast to the field's type and assigned, and seven views also get a debounced
 * listener that forwards to onViewClicked. Views with listeners are held in private fields for
 * unbind, which may run once. unbind clears the target reference first, then nulls the assigned
 * fields, then removes each listener, which releases the listeners' captured reference to the
 * activity.
 */
package com.dravevel.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;
import com.dravevel.view.imgselect.ImageSelectionView;
import com.dravevel.view.stateload.MultipleStatusView;

/**
 * Implementing Unbinder lets the activity release all of these bindings with one call.
 */
public class ComplaintOperatorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a repeated unbind throw.
   */
  private ComplaintOperatorDetailsActivity target;

  /**
   * These seven view fields exist only so unbind can remove the listeners attached in the
   * constructor.
   */
  private View compalintDetailRvView;

  private View llPhoneView;

  private View tvPhoneCallView;

  private View headerBackIVView;

  private View tvCommitView;

  private View tvDfkNoView;

  private View tvDfkHaveView;

  /**
   * Searches the whole window's decor view, which requires the activity's content view to be set
   * before construction.
   */
  @UiThread
  public ComplaintOperatorDetailsActivity_ViewBinding(ComplaintOperatorDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class stops binding at that point with an exception, leaving
   * earlier fields assigned and later ones unset.
   */
  @UiThread
  public ComplaintOperatorDetailsActivity_ViewBinding(ComplaintOperatorDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // The image list is both a field and a click source, so the found view is cast once and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.compalint_detail_rv, "field 'mImgRv' and method 'onViewClicked'");
    target.mImgRv = Utils.castView(view, R.id.compalint_detail_rv, "field 'mImgRv'", RecyclerView.class);
    compalintDetailRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like this one get a typed lookup and nothing else.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mStateView'", MultipleStatusView.class);
    target.mTopType = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'mTopType'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mComplantUser = Utils.findRequiredViewAsType(source, R.id.tv_complantuser, "field 'mComplantUser'", TextView.class);
    target.mComplantUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_complaintuserphone, "field 'mComplantUserPhone'", TextView.class);
    target.mComplaintcode = Utils.findRequiredViewAsType(source, R.id.tv_complaintcode, "field 'mComplaintcode'", TextView.class);
    target.mComplainttime = Utils.findRequiredViewAsType(source, R.id.tv_complainttime, "field 'mComplainttime'", TextView.class);
    target.mCome = Utils.findRequiredViewAsType(source, R.id.tv_come, "field 'mCome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onViewClicked'");
    target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_person_head = Utils.findRequiredViewAsType(source, R.id.ll_person_head, "field 'll_person_head'", LinearLayout.class);
    target.mTvProcessUser = Utils.findRequiredViewAsType(source, R.id.tv_process_username, "field 'mTvProcessUser'", TextView.class);
    target.tv_clz_type = Utils.findRequiredViewAsType(source, R.id.tv_clz_type, "field 'tv_clz_type'", TextView.class);
    target.mImgProcessHead = Utils.findRequiredViewAsType(source, R.id.compalint_detail_img_head, "field 'mImgProcessHead'", ImageView.class);
    target.mVaBottomType = Utils.findRequiredViewAsType(source, R.id.va_commit_type, "field 'mVaBottomType'", ViewAnimator.class);
    target.tv_bei_people = Utils.findRequiredViewAsType(source, R.id.tv_bei_people, "field 'tv_bei_people'", TextView.class);
    // tv_phone_call is kept on the activity as a TextView and also forwards its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_phone_call, "field 'tv_phone_call' and method 'onViewClicked'");
    target.tv_phone_call = Utils.castView(view, R.id.tv_phone_call, "field 'tv_phone_call'", TextView.class);
    tvPhoneCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as an ImageSelectionView; the cast fails with an exception if the layout holds another
    // class under this id.
    target.remaksImgselectedview = Utils.findRequiredViewAsType(source, R.id.remaks_imgselectedview, "field 'remaksImgselectedview'", ImageSelectionView.class);
    target.mOperatorRv = Utils.findRequiredViewAsType(source, R.id.operator_result_rv, "field 'mOperatorRv'", RecyclerView.class);
    // ll_clz_num and tv_clz_num are bound here in place of the type and result rows used by
    // ComplaintDetailsActivity.
    target.ll_clz_num = Utils.findRequiredViewAsType(source, R.id.ll_clz_num, "field 'll_clz_num'", LinearLayout.class);
    target.tv_clz_num = Utils.findRequiredViewAsType(source, R.id.tv_clz_num, "field 'tv_clz_num'", TextView.class);
    // The back arrow and the three buttons after it have no activity field; only their listener is
    // attached, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    headerBackIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dfk_no, "method 'onViewClicked'");
    tvDfkNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dfk_have, "method 'onViewClicked'");
    tvDfkHaveView = view;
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
    ComplaintOperatorDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener views nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null, so any code still touching them gets null.
    target.headerTitleTV = null;
    target.mImgRv = null;
    target.mStateView = null;
    target.mTopType = null;
    target.mTitle = null;
    target.mContent = null;
    target.mComplantUser = null;
    target.mComplantUserPhone = null;
    target.mComplaintcode = null;
    target.mComplainttime = null;
    target.mCome = null;
    target.ll_phone = null;
    target.ll_person_head = null;
    target.mTvProcessUser = null;
    target.tv_clz_type = null;
    target.mImgProcessHead = null;
    target.mVaBottomType = null;
    target.tv_bei_people = null;
    target.tv_phone_call = null;
    target.remaksImgselectedview = null;
    target.mOperatorRv = null;
    target.ll_clz_num = null;
    target.tv_clz_num = null;

    // Removing each listener drops its captured reference to the activity, and nulling the view
    // field lets the view itself be released.
    compalintDetailRvView.setOnClickListener(null);
    compalintDetailRvView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    tvPhoneCallView.setOnClickListener(null);
    tvPhoneCallView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvDfkNoView.setOnClickListener(null);
    tvDfkNoView = null;
    tvDfkHaveView.setOnClickListener(null);
    tvDfkHaveView = null;
  }
}
