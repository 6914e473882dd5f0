/*
 * Assigns EleMeMapFragment's map container and enlarge button from the fragment's view by id, and
 * clears them in unbind. A missing id or a view of the wrong type makes the lookup throw. unbind
 * works once; a second call throws because target was cleared by the first.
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

public class EleMeMapFragment_ViewBinding implements Unbinder {
  private EleMeMapFragment target;

  @UiThread
  public EleMeMapFragment_ViewBinding(EleMeMapFragment target, View source) {
    this.target = target;

    target.mapcontainer = Utils.findRequiredViewAsType(source, R.id.mapcontainer1, "field 'mapcontainer'", MapContainer.class);
    target.mImgBtnJoinBigMap = Utils.findRequiredViewAsType(source, R.id.activity_electron_an_imgbtn_JoinBigMap, "field 'mImgBtnJoinBigMap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EleMeMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapcontainer = null;
    target.mImgBtnJoinBigMap = null;
  }
}
