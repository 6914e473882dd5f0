// Turns a request error into a message for the user.
package com.dravevel.http;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Maps a request Throwable to a short message by its type: timeout, no connection or unknown host,
 * HTTP status, JSON parse error, or else an unknown-error text.
 */
public class ExceptionHelper {

    public static String handleException(Throwable e) {
        if (e instanceof SocketTimeoutException) return "网络连接超时";
        if (e instanceof ConnectException || e instanceof UnknownHostException) return "网络连接失败,请检查网络";
        // A 500 reply, for example, gives the server-error text followed by 500.
        if (e instanceof HttpException) return "服务器错误" + ((HttpException) e).code();
        if (e instanceof JSONException) return "数据解析错误";
        return "未知错误";
    }
}
