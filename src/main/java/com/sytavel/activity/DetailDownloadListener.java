/*
 * WebView download listener for the detail screen that passes download links to the system instead
 * of downloading them inside the WebView.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class DetailDownloadListener implements DownloadListener {
    final DetailActivity activity;

    DetailDownloadListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Only http and https URLs start an ACTION_VIEW intent; a null URL or any other scheme is
        // ignored and nothing happens.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }

    }
}
