/*
 * Butter Knife binding for EleTodayCollectXqActivity. The constructor finds every bound view in
 * the layout, casts it to the field's type and stores it on the activity. It also attaches
 * debounced click listeners that all forward to the activity's single onViewClicked method. Views
 * that get a listener are kept in this object's own fields so that unbind can detach those
 * listeners. Binding needs the activity's content view to be set, and unbind reverses it once.
 */
package com.dravevel.activity.elemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;
import com.dravevel.view.stateload.MultipleStatusView;

public class EleTodayCollectXqActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private EleTodayCollectXqActivity target;

  /**
   * These views carry a click listener. They are held here only so that unbind can remove each
   * listener after the activity's fields have been cleared.
   */
  private View mTvPersionView;
  private View mTvTimeLeftView;
  private View mTvTimeRightView;
  private View mLlBottomView;
  private View mImgVideoPlayView;
  private View mImgVideoDelView;
  private View mImgAddVideoView;
  private View mHeaderBackView;

  @UiThread
  public EleTodayCollectXqActivity_ViewBinding(EleTodayCollectXqActivity target) {
    // Binds against the window's decor view, so each id is searched across the whole activity
    // layout. If the content view has not been set yet, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleTodayCollectXqActivity_ViewBinding(final EleTodayCollectXqActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class, naming the field in the message. Every binding in this class is required.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'mTvTitle'", TextView.class);
    View view;
    // For a view that has both a field and a click handler, the view is found once, cast into the
    // field and then given the listener, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ac_ele_total_collect_xq_tv8, "field 'mTvPersion' and method 'onViewClicked'");
    target.mTvPersion = Utils.castView(view, R.id.ac_ele_total_collect_xq_tv8, "field 'mTvPersion'", TextView.class);
    mTvPersionView = view;
    // The debounced listener ignores further clicks until the current one has been handled and the
    // main thread re-enables clicks, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener passes the clicked view to the same onViewClicked, so the activity tells
        // the sources apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    // Views without a handler are found and type-checked in a single call.
    target.mTvPerPhone = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_collect_xq_tv9, "field 'mTvPerPhone'", TextView.class);
    target.mImgTop = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_collect_xq_img, "field 'mImgTop'", ImageView.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_collect_xq_tv1, "field 'mTop'", TextView.class);
    target.mTopName = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_collect_xq_tv2, "field 'mTopName'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.item_rv, "field 'mRv'", RecyclerView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_collect_xq_tv3, "field 'mTvLocation'", TextView.class);
    target.mTvColectPeople = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_collect_xq_tv4, "field 'mTvColectPeople'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_collect_xq_tv5, "field 'mTvType'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_collect_xq_tv6, "field 'mTvPhone'", TextView.class);
    target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_collect_xq_tv7, "field 'mTvRoute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ac_ele_total_collect_xq_tv10, "field 'mTvTimeLeft' and method 'onViewClicked'");
    target.mTvTimeLeft = Utils.castView(view, R.id.ac_ele_total_collect_xq_tv10, "field 'mTvTimeLeft'", TextView.class);
    mTvTimeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_ele_total_collect_xq_tv11, "field 'mTvTimeRight' and method 'onViewClicked'");
    target.mTvTimeRight = Utils.castView(view, R.id.ac_ele_total_collect_xq_tv11, "field 'mTvTimeRight'", TextView.class);
    mTvTimeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as an EditText; if the layout declares another class for this id, binding fails at
    // construction instead of later.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_collect_xq_et, "field 'mEtContent'", EditText.class);
    target.mLlNoBianji = Utils.findRequiredViewAsType(source, R.id.ele_ll_nobianji, "field 'mLlNoBianji'", LinearLayout.class);
    target.mLlCanSected = Utils.findRequiredViewAsType(source, R.id.activity_electron_total_collect_xq_fenpei, "field 'mLlCanSected'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.ele_tv_chuliname, "field 'mTvName'", TextView.class);
    target.mLlYichuli = Utils.findRequiredViewAsType(source, R.id.ele_ll_nobianji_jieguo, "field 'mLlYichuli'", LinearLayout.class);
    target.mLlEditext = Utils.findRequiredViewAsType(source, R.id.ll_etest, "field 'mLlEditext'", LinearLayout.class);
    target.mTvDelayName = Utils.findRequiredViewAsType(source, R.id.ac_ele_chuliname, "field 'mTvDelayName'", TextView.class);
    target.mTvqi = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_dataline, "field 'mTvqi'", TextView.class);
    target.mTvtaskContent = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_content, "field 'mTvtaskContent'", TextView.class);
    target.mTvdettime = Utils.findRequiredViewAsType(source, R.id.ac_ele_total_datatime, "field 'mTvdettime'", TextView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.ac_ele_chulitime, "field 'mTvFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ac_ele_total_collect_xq_tvqueding, "field 'mLlBottom' and method 'onViewClicked'");
    // This id is cast to TextView, so the activity's mLlBottom field must be declared with a type
    // that accepts a TextView.
    target.mLlBottom = Utils.castView(view, R.id.ac_ele_total_collect_xq_tvqueding, "field 'mLlBottom'", TextView.class);
    mLlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.uploadGridView = Utils.findRequiredViewAsType(source, R.id.grid_upload_pictures, "field 'uploadGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.fiv_play, "field 'imgVideoPlay' and method 'onViewClicked'");
    target.imgVideoPlay = Utils.castView(view, R.id.fiv_play, "field 'imgVideoPlay'", ImageView.class);
    mImgVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgShowVideo = Utils.findRequiredViewAsType(source, R.id.fiv_show2, "field 'imgShowVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_video_del, "field 'mImgVideoDel' and method 'onViewClicked'");
    target.mImgVideoDel = Utils.castView(view, R.id.img_video_del, "field 'mImgVideoDel'", ImageView.class);
    mImgVideoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_show, "field 'imgAddVideo' and method 'onViewClicked'");
    target.imgAddVideo = Utils.castView(view, R.id.fiv_show, "field 'imgAddVideo'", ImageView.class);
    mImgAddVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mShowRv = Utils.findRequiredViewAsType(source, R.id.rv_showimg, "field 'mShowRv'", RecyclerView.class);
    target.mll_img = Utils.findRequiredViewAsType(source, R.id.ll_imgup, "field 'mll_img'", LinearLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mStateView'", MultipleStatusView.class);
    // The header back view gets only a listener; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    mHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second call throws instead of touching a released
    // activity.
    EleTodayCollectXqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its layout.
    target.mTvTitle = null;
    target.mTvPersion = null;
    target.mTvPerPhone = null;
    target.mImgTop = null;
    target.mTop = null;
    target.mTopName = null;
    target.mRv = null;
    target.mTvLocation = null;
    target.mTvColectPeople = null;
    target.mTvType = null;
    target.mTvPhone = null;
    target.mTvRoute = null;
    target.mTvTimeLeft = null;
    target.mTvTimeRight = null;
    target.mEtContent = null;
    target.mLlNoBianji = null;
    target.mLlCanSected = null;
    target.mTvName = null;
    target.mLlYichuli = null;
    target.mLlEditext = null;
    target.mTvDelayName = null;
    target.mTvqi = null;
    target.mTvtaskContent = null;
    target.mTvdettime = null;
    target.mTvFinish = null;
    target.mLlBottom = null;
    target.uploadGridView = null;
    target.imgVideoPlay = null;
    target.imgShowVideo = null;
    target.mImgVideoDel = null;
    target.imgAddVideo = null;
    target.mShowRv = null;
    target.mll_img = null;
    target.mStateView = null;

    // Listeners are removed after the fields. Each anonymous listener holds target, so detaching
    // them stops the views from keeping the activity reachable, and the view references held here
    // are then dropped too.
    mTvPersionView.setOnClickListener(null);
    mTvPersionView = null;
    mTvTimeLeftView.setOnClickListener(null);
    mTvTimeLeftView = null;
    mTvTimeRightView.setOnClickListener(null);
    mTvTimeRightView = null;
    mLlBottomView.setOnClickListener(null);
    mLlBottomView = null;
    mImgVideoPlayView.setOnClickListener(null);
    mImgVideoPlayView = null;
    mImgVideoDelView.setOnClickListener(null);
    mImgVideoDelView = null;
    mImgAddVideoView.setOnClickListener(null);
    mImgAddVideoView = null;
    mHeaderBackView.setOnClickListener(null);
    mHeaderBackView = null;
  }
}
