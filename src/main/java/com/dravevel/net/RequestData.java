/*
 * Callback-style requests on one shared OkHttp client. Every OnDataBack call runs on the main looper:
 * onSuccess (2xx body) or onFail, then always onFinish.
 */
package com.dravevel.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.SmartApplication;
import com.dravevel.android.Config;
import com.dravevel.util.UpFileUtils;
import com.dravevel.view.web.ProgressWebView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Builds OkHttp requests for login, logout, uploads, events and a statistics query, and sends all
 * of them through send() on the shared CLIENT. send() turns a network error, a non-2xx reply or an
 * unreadable body into a null body, and deliver() then calls back on the main looper. upFiles
 * chains uploads by reusing one OnDataBack: each success starts the next upload, so files go
 * strictly one at a time.
 */
public class RequestData {

    public interface OnDataBack {
        void onSuccess(String response);

        void onFail();

        void onFinish();
    }

    /**
     * Receives the uploaded file URLs in the same order as the input paths.
     */
    public interface OnUploaded {
        void run(List<String> urls);
    }

    /**
     * One client and one main-looper handler serve every request, so all calls share the client's
     * connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void login(String url, String account, String password, OnDataBack back) {
        post(url, back, "account", account, "password", password);
    }

    public static void changeUser(OnDataBack back) {
        // The logged-in user's personId is read at call time; if it is null, post() leaves it out
        // and the form is empty.
        post("http://api.example/api/rest/app/logout", back,
                "personId", SmartApplication.getInstance().getLoginUser().getPersonId());
    }

    public static void upImg(File file, OnDataBack back) {
        // A multipart form with a fixed path field and the file under Filedata as raw octet-stream
        // bytes.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("path", "SmartScenicmanas")
                .addFormDataPart("Filedata", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        send(new Request.Builder().url(Config.UPLODEFILEURL).post(body).build(), back);
    }

    /** Uploads the files one after another (each shrunk first, except the one equal to raw); done gets their
     *  "fileUrl"s in order, fail runs at the first failed upload. */
    public static void upFiles(final List<String> files, final String raw, final OnUploaded done, final Runnable fail) {
        // Shared by the callbacks below: its size is both the number of finished uploads and the
        // index of the next file.
        final List<String> urls = new ArrayList<>();
        new OnDataBack() {
            void next() {
                // With an empty list this holds on the first call, so done runs at once on the
                // caller's thread with an empty list.
                if (urls.size() == files.size()) {
                    done.run(urls);
                    return;
                }
                String path = files.get(urls.size());
                // Passing this makes the same callback handle every upload; for three paths, the
                // third success makes urls.size() 3 and next() then calls done.
                upImg(path.equals(raw) ? new File(path) : UpFileUtils.getFileformpathandsave(path), this);
            }

            @Override
            public void onSuccess(String response) {
                urls.add(JSONObject.parseObject(response).getString("fileUrl"));
                next();
            }

            @Override
            public void onFail() {
                // next() is not called here, so the remaining files are not uploaded and done
                // never runs.
                fail.run();
            }

            @Override
            public void onFinish() {
            }
        }.next();
    }

    public static void insertEvent(String personId, String phone, String latitude, String longitude, String content,
                                   String address, String eventType, String images, String name, String video,
                                   OnDataBack back) {
        // Every event field goes into one form; null fields, such as no video, are left out by
        // post().
        post("http://api.example/api/rest/appEvent/insertEvent", back, "personId", personId, "phone", phone,
                "latitude", latitude, "longitude", longitude, "content", content, "address", address,
                "eventType", eventType, "images", images, "name", name, "video", video);
    }

    /** Fetches the month's patrol statistics and hands them to the page's showData(json). */
    public static void getTaskCompleteInfo(String personId, String month, final ProgressWebView webView) {
        HttpUrl url = HttpUrl.get("http://api.example/api/rest/appEleInspection/getTaskCompleteInfo").newBuilder()
                .addQueryParameter("personId", personId).addQueryParameter("month", month).build();
        send(new Request.Builder().url(url).build(), new OnDataBack() {
            @Override
            public void onSuccess(String response) {
                // The reply text goes into a javascript: URL unchanged, so showData receives it as
                // a JavaScript literal; this runs on the main looper, where WebView calls belong.
                webView.loadUrl("javascript:showData(" + response + ")");
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /** POSTs a form of name/value pairs; null values are left out. */
    private static void post(String url, OnDataBack back, String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        // pairs must alternate name and value with an even count, since an odd count runs past the
        // end; for example "account", "a", "password", null sends only account=a.
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) form.add(pairs[i], pairs[i + 1]);
        }
        send(new Request.Builder().url(url).post(form.build()).build(), back);
    }

    private static void send(Request request, final OnDataBack back) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is delivered as a null body, which deliver() turns into
                // onFail.
                deliver(back, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try (ResponseBody rb = response.body()) {
                    // Only a 2xx body is read; otherwise, or if reading fails, body stays null and
                    // the caller gets onFail. The try closes the body either way.
                    if (response.isSuccessful()) body = rb.string();
                } catch (IOException ignored) {
                }
                deliver(back, body);
            }
        });
    }

    private static void deliver(final OnDataBack back, final String body) {
        // OkHttp calls back on its own thread, so the callbacks are posted to the main looper.
        MAIN.post(() -> {
            if (body != null) back.onSuccess(body);
            else back.onFail();
            back.onFinish();
        });
    }
}
