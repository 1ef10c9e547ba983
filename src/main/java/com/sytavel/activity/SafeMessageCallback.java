/*
 * Posts the verification code check reply to SafeActivity's handler as message code 0, where its
 * message is toasted. On network failure it toasts an error and closes the loading dialog.
 */
package com.sytavel.activity;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class SafeMessageCallback extends HttpCallback<String> {
    final SafeActivity activity;

    SafeMessageCallback(SafeActivity activity) {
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
        activity.showToast("网络异常，请检查您的网络");
        // The dialog must be closed here, since only SafeHandler's case 0 would otherwise close
        // it.
        activity.loadingDialog.cancel();
    }
}
