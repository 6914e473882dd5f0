/*
 * Butter Knife binding for ElePlanMapFragment. The constructor finds the map container and the
 * enlarge button in the given view and assigns them to the fragment's fields, and unbind clears
 * them again.
 */
package com.dravevel.activity.ele.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.neg.R;
import com.dravevel.view.map.MapContainer;

public class ElePlanMapFragment_ViewBinding implements Unbinder {
  private ElePlanMapFragment target;

  @UiThread
  public ElePlanMapFragment_ViewBinding(ElePlanMapFragment target, View source) {
    this.target = target;

    target.mapcontainer = Utils.findRequiredViewAsType(source, R.id.mapcontainer1, "field 'mapcontainer'", MapContainer.class);
    target.mImgBtnJoinBigMap = Utils.findRequiredViewAsType(source, R.id.activity_electron_an_imgbtn_JoinBigMap, "field 'mImgBtnJoinBigMap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElePlanMapFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapcontainer = null;
    target.mImgBtnJoinBigMap = null;
  }
}
