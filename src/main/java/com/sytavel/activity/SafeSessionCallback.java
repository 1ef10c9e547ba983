/*
 * Posts the session reply to SafeActivity's handler as message code 1, where a good reply leads on
 * to sending the verification code. A network failure toasts an error and closes the loading
 * dialog.
 */
package com.sytavel.activity;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class SafeSessionCallback extends HttpCallback<String> {
    final SafeActivity activity;

    SafeSessionCallback(SafeActivity activity) {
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
        msg.what = 1;
        msg.obj = t;

        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // No message is posted on failure, so the send step does not start from this path.
        activity.showToast("网络异常，请检查您的网络");
        activity.loadingDialog.cancel();
    }
}
