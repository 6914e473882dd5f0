/*
 * A title-less dialog configured fluently: layout, gravity, entry animation, outside-touch cancel.
 */
package com.dravevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class BaseDialog extends Dialog {
    private Animation animIn;

    public enum AnimInType {CENTER, BOTTOM, TOP}

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog contentView(int layoutRes) {
        setContentView(layoutRes);
        return this;
    }

    public BaseDialog gravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    /** CENTER fades in; BOTTOM and TOP slide in from that edge. */
    public BaseDialog animType(AnimInType type) {
        animIn = type == AnimInType.CENTER ? new AlphaAnimation(0f, 1f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, type == AnimInType.TOP ? -1 : 1, Animation.RELATIVE_TO_SELF, 0);
        animIn.setDuration(250);
        return this;
    }

    public BaseDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animIn != null) {
            findViewById(android.R.id.content).startAnimation(animIn);
        }
    }
}
