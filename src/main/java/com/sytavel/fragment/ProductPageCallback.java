/*
 * Posts a follow-up product page reply to the ClassifyChildFragment's handler as message what 1.
 * On failure it shows the network-error toast and steps currentPage back by one, unless
 * currentPage is already 1.
 */
package com.sytavel.fragment;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class ProductPageCallback extends HttpCallback<String> {
    final ClassifyChildFragment fragment;
    ProductPageCallback(ClassifyChildFragment fragment) { this.fragment = fragment; }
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
        msg.what = 1;
        msg.obj = s;
        fragment.handler.sendMessage(msg);
    }
    @Override
    public void onFailure(Throwable t, int errNo, String strMsg) {
        super.onFailure(t, errNo, strMsg);
        // 请求失败时页数应该减去1
        if (fragment.currentPage!=1) {
            // For example, a failed request while currentPage is 3 leaves it at 2.
            fragment.currentPage--;
        }
        fragment.showToast("网络异常，请检查您的网络");
    }
}
