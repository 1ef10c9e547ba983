/*
 * Forwards the reply of a cart-item delete request to the ShoppingCarFragment's handler as message
 * what 1, carrying the raw response string. On failure it shows the network-error toast and
 * cancels the fragment's loading dialog instead.
 */
package com.sytavel.fragment;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class CarDeleteCallback extends HttpCallback<String> {
    final ShoppingCarFragment fragment;
    CarDeleteCallback(ShoppingCarFragment fragment) { this.fragment = fragment; }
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
        // Code 1 is the case ShoppingCarHandler parses as a delete result; the JSON is parsed
        // there, not here.
        msg.what = 1;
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
