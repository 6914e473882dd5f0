/*
 * One request for NetModel: url, "GET"/"POST", callback, optional error handler and context. Callers
 * override getRequestValues() to fill values; NetModel reads it when it sends.
 */
package com.dravevel.net;

import android.content.ContentValues;
import android.content.Context;

import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetErrorHandle;

/**
 * Holds one request's fixed settings plus a ContentValues map that subclasses fill, usually by
 * overriding getRequestValues(); NetModel calls that method once per send and builds a form or
 * query string from the result.
 */
public class SuiNingAsynRequest {
    /**
     * Protected so that an anonymous subclass can put its pairs here; ContentValues keeps one
     * value per key, so a repeated key overwrites the earlier value.
     */
    protected ContentValues values = new ContentValues();
    private final String url;
    private final String method;
    private final NetCallback callback;
    private final NetErrorHandle errorHandle;
    private final Context ctx;

    public SuiNingAsynRequest(String url, String method, NetCallback callback, Context ctx) {
        // With no error handler, NetModel shows a toast of the server message when the code is not
        // 0.
        this(url, method, callback, null, ctx);
    }

    public SuiNingAsynRequest(String url, String method, NetCallback callback, NetErrorHandle errorHandle, Context ctx) {
        this.url = url;
        this.method = method;
        this.callback = callback;
        this.errorHandle = errorHandle;
        this.ctx = ctx;
    }

    public ContentValues getRequestValues() {
        return values;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public NetCallback getCallback() {
        return callback;
    }

    public NetErrorHandle getErrorHandle() {
        return errorHandle;
    }

    public Context getCtx() {
        return ctx;
    }
}
