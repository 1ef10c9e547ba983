/*
 * Forwards the order detail reply to OrderDetailActivity's handler as message code 0 with the raw
 * JSON. On network failure it switches the screen from the loading view to the error view.
 */
package com.sytavel.activity;

import android.os.Message;
import android.view.View;

import com.sytavel.http.HttpCallback;

class OrderDetailCallback extends HttpCallback<String> {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = t;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // All four views are set explicitly, so the failure view replaces the loading state and
        // neither the order content nor the bottom bar stays on screen.
        activity.loadingView.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.GONE);
        activity.loadFailView.setVisibility(View.VISIBLE);
        activity.errorText.setText("网络异常，请检查您的网络");
    }
}
