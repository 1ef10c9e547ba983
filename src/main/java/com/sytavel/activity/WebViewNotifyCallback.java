/*
 * HTTP callback for WebViewActivity's notify request. Success posts the raw response to
 * WebViewHandler as message 0; failure toasts a network error.
 */
package com.sytavel.activity;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class WebViewNotifyCallback extends HttpCallback<String> {
    final WebViewActivity activity;

    WebViewNotifyCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoading(long total, long current) {
        super.onLoading(total, current);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        Message message = new Message();
        message.what = 0;
        message.obj = result;
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMsg) {
        super.onFailure(throwable, errorCode, errorMsg);
        this.activity.showToast("网络异常，请检查您的网络");
        // A failure never reaches WebViewHandler, so the loading dialog opened for the request is
        // cancelled here.
        this.activity.loadingDialog.cancel();
    }
}
