/*
 * Small screen helpers: start an activity, today's date strings, a one-choice picker, event type codes.
 */
package com.dravevel.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Date;

public class ComUtils {

    public interface onBackListener {
        void getItem(int pos, String item);
    }

    /** Starts target's class; the instance only carries the class. */
    public static void hrefActivity(Context context, Activity target, Bundle bundle) {
        Intent intent = new Intent(context, target.getClass());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Today as yyyy-MM-dd. */
    public static String getNowYearNoMill() {
        return DateUtil.formatDate(new Date(), "yyyy-MM-dd");
    }

    /** This month as yyyy-MM. */
    public static String getNowData() {
        return DateUtil.formatDate(new Date(), "yyyy-MM");
    }

    public static void showPicker(Activity activity, final String[] items, final onBackListener listener) {
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> listener.getItem(which, items[which]))
                .show();
    }

    /** The event type code of a ConstUtils.CoolectARR label: "1" for the first, and so on. */
    public static String getEventStr(String label) {
        return String.valueOf(Arrays.asList(ConstUtils.CoolectARR).indexOf(label) + 1);
    }
}
