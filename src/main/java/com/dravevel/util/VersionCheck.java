/*
 * Asks the server for the latest version and offers the download when it is newer than this app.
 */
package com.dravevel.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.android.Config;
import com.dravevel.scenic.neg.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VersionCheck {
    private static final String URL = "http://api.example/api/rest/app/getVersion?appId=";

    /** Any failure is only logged. */
    public static void checkUpdate(final Activity activity) {
        // The app id from Config is appended to the query; the request runs asynchronously and the
        // method returns at once.
        Request request = new Request.Builder().url(URL + Config.VERSIONAPPID).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("版本检查失败: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // OkHttp calls this on a background thread, so the dialog is posted to the UI
                // thread; a missing data object, an unknown package or a non-numeric version part
                // all end in the catch and are only logged.
                try {
                    JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
                    String current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                    if (isNewer(data.getString("versionName"), current)) {
                        activity.runOnUiThread(() -> offer(activity, data));
                    }
                } catch (Exception e) {
                    LogUtils.e("版本检查失败: " + e);
                } finally {
                    // Closing the response in finally releases the connection whether parsing
                    // succeeded or not.
                    response.close();
                }
            }
        });
    }

    private static void offer(final Activity activity, final JSONObject data) {
        // The request may finish after the user has left; no dialog is shown for an activity that
        // is closing.
        if (activity.isFinishing()) {
            return;
        }
        // 下载 opens the server's url with ACTION_VIEW, leaving the download to whichever app
        // handles the link.
        new AlertDialog.Builder(activity, R.style.dialog)
                .setTitle("发现新版本 V" + data.getString("versionName"))
                .setMessage(data.getString("content"))
                .setPositiveButton("下载", (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url")))))
                .setNegativeButton("取消", null)
                .show();
    }

    /** Compares dotted version numbers: "1.10" is newer than "1.9". */
    private static boolean isNewer(String version, String current) {
        // Parts are compared as integers from left to right and a missing part counts as 0, so
        // "1.2" against "1.2.0" is not newer, and equal versions return false.
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
