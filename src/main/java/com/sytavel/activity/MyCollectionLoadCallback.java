/*
 * HTTP callback for loading a page of MyCollectionActivity's list. On success, the raw response
 * string is posted as message 0 to the activity's handler, where MyCollectionHandler parses it and
 * updates the views. On failure, the views are switched directly here, and onStart and onLoading
 * only defer to HttpCallback.
 */
package com.sytavel.activity;

import android.os.Message;
import android.view.View;

import com.sytavel.http.HttpCallback;

class MyCollectionLoadCallback extends HttpCallback<String> {
    final MyCollectionActivity activity;

    MyCollectionLoadCallback(MyCollectionActivity collectionActivity) {
        activity = collectionActivity;
    }

    public void onStart() {
        super.onStart();
    }

    public void onLoading(long total, long current) {
        super.onLoading(total, current);
    }

    public void onSuccess(String s) {
        super.onSuccess(s);
        Message message = new Message();
        message.what = 0;
        message.obj = s;
        activity.handler.sendMessage(message);
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // On failure, nothing is posted. The list and spinner are hidden and the
        // failure view shows a network message.
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.GONE);
        activity.loadFailView.setVisibility(View.VISIBLE);
        activity.errorText.setText("网络异常，请检查您的网络");
    }
}
