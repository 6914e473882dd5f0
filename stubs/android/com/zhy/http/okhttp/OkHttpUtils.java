// Stand-in for okhttputils 2.6 (zhy) on OkHttp 3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

/**
 * getOkHttpClient is static here, while in okhttputils it is an instance method reached through
 * OkHttpUtils.getInstance().
 */
public class OkHttpUtils {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
