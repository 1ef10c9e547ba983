/*
 * HTTP callback for DetailActivity's detail request. Success hands the raw JSON to the activity's
 * handler as message 0; failure switches the screen to its error state directly.
 */
package com.sytavel.activity;

import android.os.Message;
import android.view.View;

import com.sytavel.http.HttpCallback;

class DetailCallback extends HttpCallback<String> {
    final DetailActivity activity;

    DetailCallback(DetailActivity activity) {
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
        // Parsing happens in the activity's handler, so this method only packages the string as
        // message 0.
        message.what = 0;
        message.obj = result;
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMsg) {
        super.onFailure(throwable, errorCode, errorMsg);
        // Failure hides the loading layout and scroll view and shows the fail layout with a fixed
        // network-error text. DetailRetryListener reverses this and reloads.
        this.activity.loadingDialog.cancel();
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.loadFailLayout.setVisibility(View.VISIBLE);
        this.activity.scrollView.setVisibility(View.GONE);
        this.activity.errorText.setText("网络异常，请检查您的网络");
    }
}
