// WebViewClient that reports each finished page (links open inside the view, as with any client set).
package com.dravevel.view.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
    private final OnWebviewPageFinished listener;

    public interface OnWebviewPageFinished {
        void onFinished();
    }

    private MyWebViewClient(OnWebviewPageFinished listener) {
        this.listener = listener;
    }

    public static MyWebViewClient getInstance(OnWebviewPageFinished listener) {
        return new MyWebViewClient(listener);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onFinished();
    }
}
