/*
 * Binds EleColoctActivity's views by id and forwards its six clickable views to onViewClicked; unbind undoes it.
 */
package com.dravevel.activity.ele;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;

public class EleColoctActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already undone.
   */
  private EleColoctActivity target;

  /**
   * The six clickable views are held so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View headerBackIVView;
  private View btnTypeshijianView;
  private View fivShowView;
  private View fivPlayView;
  private View imgVideoDelView;
  /**
   * ac_electron_tv_queding has a click handler but no field on the target.
   */
  private View acElectronTvQuedingView;

  @UiThread
  public EleColoctActivity_ViewBinding(EleColoctActivity target) {
    // The decor view is the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleColoctActivity_ViewBinding(final EleColoctActivity target, View source) {
    this.target = target;

    View view;
    // Found once, then cast and stored: the same view gets both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "field 'headerBackIV' and method 'onViewClicked'");
    target.headerBackIV = Utils.castView(view, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    headerBackIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked must tell the six views apart by id.
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id; the layout must contain headerTitleTV.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'mTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.y_et_content_collect, "field 'mEtContent'", EditText.class);
    // Lookup throws if tv_content_yan in the layout is not an EditText.
    target.mEtTopName = Utils.findRequiredViewAsType(source, R.id.tv_content_yan, "field 'mEtTopName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_typeshijian, "field 'mTypeBtn' and method 'onViewClicked'");
    target.mTypeBtn = Utils.castView(view, R.id.btn_typeshijian, "field 'mTypeBtn'", Button.class);
    btnTypeshijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a TextView, so the layout may hold a plain TextView for collect_di.
    target.mEtLocation = Utils.findRequiredViewAsType(source, R.id.collect_di, "field 'mEtLocation'", TextView.class);
    target.uploadGridView = Utils.findRequiredViewAsType(source, R.id.grid_upload_pictures, "field 'uploadGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.fiv_show, "field 'imgAddVideo' and method 'onViewClicked'");
    target.imgAddVideo = Utils.castView(view, R.id.fiv_show, "field 'imgAddVideo'", ImageView.class);
    fivShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_play, "field 'imgVideoPlay' and method 'onViewClicked'");
    target.imgVideoPlay = Utils.castView(view, R.id.fiv_play, "field 'imgVideoPlay'", ImageView.class);
    fivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fiv_show2 is bound as a field only and gets no click handler.
    target.imgShowVideo = Utils.findRequiredViewAsType(source, R.id.fiv_show2, "field 'imgShowVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_video_del, "field 'mImgVideoDel' and method 'onViewClicked'");
    target.mImgVideoDel = Utils.castView(view, R.id.img_video_del, "field 'mImgVideoDel'", ImageView.class);
    imgVideoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; the target never sees this view as a field.
    view = Utils.findRequiredView(source, R.id.ac_electron_tv_queding, "method 'onViewClicked'");
    acElectronTvQuedingView = view;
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
    EleColoctActivity target = this.target;
    // A second unbind throws here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the order does not matter, because the views
    // are also held here.
    target.headerBackIV = null;
    target.mTitle = null;
    target.mEtContent = null;
    target.mEtTopName = null;
    target.mTypeBtn = null;
    target.mEtLocation = null;
    target.uploadGridView = null;
    target.imgAddVideo = null;
    target.imgVideoPlay = null;
    target.imgShowVideo = null;
    target.mImgVideoDel = null;

    // Each removed listener drops its reference to the captured final target, so the view no
    // longer keeps the activity alive.
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
    btnTypeshijianView.setOnClickListener(null);
    btnTypeshijianView = null;
    fivShowView.setOnClickListener(null);
    fivShowView = null;
    fivPlayView.setOnClickListener(null);
    fivPlayView = null;
    imgVideoDelView.setOnClickListener(null);
    imgVideoDelView = null;
    acElectronTvQuedingView.setOnClickListener(null);
    // After this, both the target and every held view are released.
    acElectronTvQuedingView = null;
  }
}
