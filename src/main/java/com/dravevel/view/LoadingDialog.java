/*
 * A "加载中..." dialog with a spinner; the static pair shows and cancels one shared instance.
 */
package com.dravevel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private static LoadingDialog shared;

    /** msg empty or null shows "加载中...". */
    public LoadingDialog(Context ctx, String msg) {
        super(ctx);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp of padding converted to pixels with the screen density.
        int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(ctx);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(ctx));
        TextView text = new TextView(ctx);
        text.setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        // Touches outside do not dismiss it, while the back key still cancels.
        setCanceledOnTouchOutside(false);
    }

    public static void showDialogForLoading(Activity activity) {
        // Dismisses any earlier dialog first, so at most one shared dialog is on screen and
        // repeated calls do not stack.
        cancelDialogForLoading();
        shared = new LoadingDialog(activity, null);
        shared.show();
    }

    public static void cancelDialogForLoading() {
        if (shared != null) {
            // Clearing the field after dismissing drops the reference to the activity's dialog and
            // makes a second cancel do nothing.
            shared.dismiss();
            shared = null;
        }
    }
}
