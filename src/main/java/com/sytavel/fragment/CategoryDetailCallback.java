/*
 * Posts the reply of a category-detail request to the ClassifyChildFragment's handler as message
 * what 3, with the raw response string. A failed request instead shows the network-error toast and
 * cancels the fragment's loading dialog.
 */
package com.sytavel.fragment;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class CategoryDetailCallback extends HttpCallback<String> {
    final ClassifyChildFragment fragment;
    CategoryDetailCallback(ClassifyChildFragment fragment) { this.fragment = fragment; }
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
        // Code 3 keeps this reply apart from the other replies this file set sends to the same
        // handler: 2 for the category list and 1 for a product page.
        msg.what = 3;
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
