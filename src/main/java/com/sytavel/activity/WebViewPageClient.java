package com.sytavel.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 8 is View.GONE: the progress bar hides once a page finishes loading.
        this.activity.progressBar.setVisibility(8);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 0 is View.VISIBLE. Returning false lets the WebView load the URL itself.
        this.activity.progressBar.setVisibility(0);
        return false;
    }
}
