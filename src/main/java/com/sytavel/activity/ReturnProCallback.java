/*
 * Passes the return request's reply to ReturnProActivity's handler as message code 1, the code
 * ConfirmReceiptHandler acts on. A network failure instead closes the loading dialog and shows a
 * toast.
 */
package com.sytavel.activity;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class ReturnProCallback extends HttpCallback<String> {
    final ReturnProActivity activity;

    ReturnProCallback(ReturnProActivity activity) {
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
        // The dialog is closed here because on failure no message reaches the handler that would
        // otherwise close it.
        activity.loadingDialog.cancel();
        activity.showToast("网络异常，请检查您的网络");
    }
}
