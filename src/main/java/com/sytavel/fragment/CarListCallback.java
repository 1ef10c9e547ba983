/*
 * Delivers the shopping-cart list reply to the ShoppingCarFragment's handler as message what 0,
 * carrying the raw JSON string. On failure it sets the view state directly: the loading view and
 * the list are hidden, and the failure view is shown with the network-error text.
 */
package com.sytavel.fragment;

import android.os.Message;
import android.view.View;

import com.sytavel.http.HttpCallback;

class CarListCallback extends HttpCallback<String> {
    final ShoppingCarFragment fragment;
    CarListCallback(ShoppingCarFragment fragment) { this.fragment = fragment; }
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
        // Code 0 is the case ShoppingCarHandler parses as the cart list.
        msg.what = 0; msg.obj = s;
        fragment.handler.sendMessage(msg);
    }
    @Override
    public void onFailure(Throwable t, int errNo, String strMsg) {
        super.onFailure(t, errNo, strMsg);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.GONE);
        fragment.loadFailView.setVisibility(View.VISIBLE);
        fragment.errorText.setText("网络异常，请检查您的网络");
    }
}
