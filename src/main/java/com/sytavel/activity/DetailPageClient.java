/*
 * WebViewClient for the detail page. Its finish hook is empty, so its only behaviour is the
 * URL-loading rule.
 */
package com.sytavel.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailPageClient extends WebViewClient {
    final DetailActivity activity;

    DetailPageClient(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false keeps every link inside this WebView rather than handing it to another app.
        return false;
    }
}
