/*
 * HTTP callback for the order-list request of MyOrderChildFragment: success forwards the body as
 * message 0 to the fragment's handler, whose case 0 in MyOrderChildHandler treats it as one order
 * page. Failure bypasses the handler and switches the fragment to its failure layout with a
 * network-error text.
 */
package com.sytavel.fragment;

import android.os.Message;
import android.view.View;

import com.sytavel.http.HttpCallback;

class MyOrderChildCallback extends HttpCallback<String> {
    final MyOrderChildFragment fragment;

    MyOrderChildCallback(MyOrderChildFragment fragment) {
        this.fragment = fragment;
    }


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

        Message message = new Message();
        message.what = 0;
        message.obj = s;
        fragment.handler.sendMessage(message);

    }


    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Both the loading view and the list are hidden so only the failure layout remains
        // visible.
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.GONE);
        fragment.failLayout.setVisibility(View.VISIBLE);
        fragment.errorText.setText("网络异常，请检查您的网络");

    }
}
