/*
 * The app's SharedPreferences "scenic".
 */
package com.dravevel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravevel.activity.SmartApplication;

public class SPUtil {

    private static SharedPreferences sp() {
        return SmartApplication.getInstance().getSharedPreferences("scenic", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /** "" when absent. */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
