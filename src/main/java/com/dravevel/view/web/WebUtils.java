// Sets up a WebView for the app's pages (JavaScript on, so data can be pushed in) and loads a URL.
package com.dravevel.view.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebUtils {

    public static void setWebInfo(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.loadUrl(url);
    }
}
