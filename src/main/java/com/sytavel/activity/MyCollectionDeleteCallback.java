/*
 * HTTP callback for a collection delete request. On success, the raw response is posted as message
 * 1 to MyCollectionActivity's handler, which closes the loading dialog and parses the reply. On
 * failure, a network error is toasted and the loading dialog is closed here.
 */
package com.sytavel.activity;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class MyCollectionDeleteCallback extends HttpCallback<String> {
    final MyCollectionActivity activity;

    MyCollectionDeleteCallback(MyCollectionActivity collectionActivity) {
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
        message.what = 1;
        message.obj = s;
        activity.handler.sendMessage(message);
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.showToast("网络异常，请检查您的网络");
        activity.loadingDialog.cancel();
    }
}
