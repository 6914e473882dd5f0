/*
 * A title-less dialog configured fluently: layout, gravity, fade-in, outside-touch cancel.
 */
package com.dravevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class BaseDialog extends Dialog {
    private Animation animIn;

    public enum AnimInType {CENTER}

    public BaseDialog(Context context) {
        super(context);
        // Must come before any content is set, which the chained contentView call does later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Each setter returns this, so configuration reads as one chain ending in show().
     */
    public BaseDialog contentView(int layoutRes) {
        setContentView(layoutRes);
        return this;
    }

    public BaseDialog gravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    /**
     * Every type gives the same 250 ms fade from transparent to opaque.
     */
    public BaseDialog animType(AnimInType type) {
        animIn = new AlphaAnimation(0f, 1f);
        animIn.setDuration(250);
        return this;
    }

    public BaseDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    protected void onStart() {
        // onStart runs each time the dialog is shown, so the fade replays on every show; it plays
        // on the content view, not on the window.
        super.onStart();
        findViewById(android.R.id.content).startAnimation(animIn);
    }
}
