/*
 * Sends SuiNingAsynRequests with OkHttp (GET: query string, POST: form) and delivers the outcome to
 * the request's NetCallback or NetErrorHandle on the main looper.
 */
package com.dravevel.net_module;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.android.Config;
import com.dravevel.net.SuiNingAsynRequest;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Singleton that turns a SuiNingAsynRequest into an OkHttp call: POST in any case gets a form
 * body, every other method a query string, and null values are skipped. A reply must be 2xx JSON.
 * Its root code then sends it to the error handler or a toast, or else to the callback with either
 * the parsed datas or the whole root. request() wraps plain name/value pairs and two lambdas into
 * such a request.
 */
public class NetModel {
    private static final NetModel INSTANCE = new NetModel();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static NetModel getInstance() {
        return INSTANCE;
    }

    public interface OnOk {
        void run(JSONObject root);
    }

    public interface OnFail {
        void run(String msg);
    }

    /** Sends name/value pairs to path on Config.BASE_URL; ok gets the root on code 0, fail the server's message or a network notice. */
    public void request(Context ctx, String path, String method, final OnOk ok, final OnFail fail, final String... pairs) {
        // This NetCallback has no class, so a code-0 reply reaches onResponse(JSONObject) with the
        // whole root.
        ascyRequestData(new SuiNingAsynRequest(Config.BASE_URL + path, method, new NetCallback() {
            @Override
            public void onResponse(JSONObject data) {
                ok.run(data);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, non-2xx statuses and replies that can't be parsed all end here
                // with one fixed notice instead of the exception.
                fail.run("网络异常请检查网络!");
            }
        }, (msg, code) -> fail.run(msg), ctx) {
            @Override
            public ContentValues getRequestValues() {
                // pairs must alternate name and value; an odd count runs past the end.
                for (int i = 0; i < pairs.length; i += 2) values.put(pairs[i], pairs[i + 1]);
                return values;
            }
        });
    }

    public void ascyRequestData(final SuiNingAsynRequest req) {
        ContentValues values = req.getRequestValues();
        Request.Builder builder = new Request.Builder();
        // Any method other than POST in some case, null included, is sent as a GET.
        if ("POST".equalsIgnoreCase(req.getMethod())) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : values.valueSet()) {
                if (e.getValue() != null) form.add(e.getKey(), e.getValue().toString());
            }
            builder.url(req.getUrl()).post(form.build());
        } else {
            HttpUrl.Builder url = HttpUrl.get(req.getUrl()).newBuilder();
            for (Map.Entry<String, Object> e : values.valueSet()) {
                if (e.getValue() != null) url.addQueryParameter(e.getKey(), e.getValue().toString());
            }
            builder.url(url.build());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> req.getCallback().onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody rb = response.body()) {
                    // A non-2xx status becomes an IOException, so it takes the same failure path
                    // as a network error.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // dispatch runs inside the try, so a failure to parse the root or datas also
                    // reaches onFailure; exceptions thrown later by the posted callbacks are not
                    // caught here.
                    dispatch(req, JSON.parseObject(rb.string()));
                } catch (IOException | RuntimeException e) {
                    // onFailure accepts only IOException, so a runtime error is wrapped in one.
                    IOException io = e instanceof IOException ? (IOException) e : new IOException(e);
                    main.post(() -> req.getCallback().onFailure(call, io));
                }
            }
        });
    }

    /** Runs on OkHttp's thread: parses "datas" when the callback has a class, then posts to the main looper. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void dispatch(final SuiNingAsynRequest req, final JSONObject root) {
        final NetCallback cb = req.getCallback();
        // getIntValue gives 0 for a missing code, so a root without code counts as success.
        final int code = root.getIntValue("code");
        final String message = root.getString("message");
        // When the code is not 0, the request's error handler gets the message and code; with no
        // handler, a short toast shows the message in the request's context.
        if (code != 0) {
            main.post(() -> {
                if (req.getErrorHandle() != null) req.getErrorHandle().commonHandler(message, code);
                else Toast.makeText(req.getCtx(), message, Toast.LENGTH_SHORT).show();
            });
        } else if (cb.getClazz() != null) {
            final HttpResultBean bean = new HttpResultBean();
            // datas is parsed on OkHttp's thread and only the finished bean is posted; with
            // Foo.class, for example, a datas array of two objects yields a two-item List of Foo.
            bean.setDatas(JSON.parseArray(root.getString("datas"), cb.getClazz()));
            main.post(() -> cb.onResponse(bean));
        } else {
            main.post(() -> cb.onResponse(root));
        }
    }
}
