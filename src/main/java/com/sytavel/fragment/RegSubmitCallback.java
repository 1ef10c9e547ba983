/*
 * Posts the registration-submit reply to RegFragment's handler as message what 2, the code
 * RegHandler parses as a RegBean. On failure it shows the network-error toast and cancels the
 * loading dialog.
 */
package com.sytavel.fragment;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class RegSubmitCallback extends HttpCallback<String> {
    final RegFragment fragment;
    RegSubmitCallback(RegFragment fragment) { this.fragment = fragment; }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onLoading(long total, long current) {
        super.onLoading(total, current);
    }
    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = s;
        fragment.handler.sendMessage(msg);
    }
    @Override
    public void onFailure(Throwable t, int errNo, String strMsg) {
        super.onFailure(t, errNo, strMsg);
        fragment.showToast("网络异常，请检查您的网络");
        fragment.loadingDialog.cancel();
    }
}
