/*
 * Logging under the tag "scenic"; t() is a user-visible toast.
 */
package com.dravevel.util;

import android.content.Context;
import android.util.Log;

/**
 * Static wrappers over android.util.Log, plus a short toast.
 */
public class LogUtils {
    private static final String TAG = "scenic";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * ctx is unused; ToastUtils shows the toast.
     */
    public static void t(Context ctx, String msg) {
        ToastUtils.showShortToast(msg);
    }
}
