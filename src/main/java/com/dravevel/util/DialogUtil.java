/*
 * Confirm dialog, dialog around a view, and the enabled look of a submit text.
 */
package com.dravevel.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravevel.scenic.neg.R;

public class DialogUtil {

    public interface CallBack {
        void dialogCallBack(boolean flag);
    }

    /** 确定 answers true, 取消 false. */
    public static void showDialog(Context ctx, String title, String message, final CallBack callBack) {
        new AlertDialog.Builder(ctx, R.style.dialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> callBack.dialogCallBack(true))
                .setNegativeButton("取消", (dialog, which) -> callBack.dialogCallBack(false))
                .show();
    }

    public static AlertDialog createDialog(Context ctx, View view) {
        return new AlertDialog.Builder(ctx, R.style.dialog).setView(view).create();
    }

    /** color is a colour value (already resolved by the callers). */
    public static void setViewStatus(TextView view, boolean enabled, int color) {
        view.setEnabled(enabled);
        view.setTextColor(color);
    }
}
