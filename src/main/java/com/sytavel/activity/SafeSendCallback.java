/*
 * Posts the send-code reply to SafeActivity's handler as message code 2, which may start the
 * resend countdown. On network failure it toasts an error and closes the loading dialog that the
 * session step left open.
 */
package com.sytavel.activity;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class SafeSendCallback extends HttpCallback<String> {
    final SafeActivity activity;

    SafeSendCallback(SafeActivity activity) {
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
        msg.what = 2;
        msg.obj = t;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.showToast("网络异常，请检查您的网络");
        activity.loadingDialog.cancel();
    }
}
