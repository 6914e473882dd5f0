/*
 * Toasts on the application context.
 */
package com.dravevel.util;

import android.widget.Toast;

import com.dravevel.activity.SmartApplication;

public class ToastUtils {

    /**
     * The application instance serves as the context, so a toast can be shown from code that holds
     * no activity; showLongToast differs only in duration.
     */
    public static void showShortToast(String msg) {
        Toast.makeText(SmartApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(SmartApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
