// Stand-in for the video-call module's SpFile: SharedPreferences "videocall" of the running application.
package com.android.daqsoft.videocall.report.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SpFile {
    private static SharedPreferences prefs() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences("videocall", Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }
}
