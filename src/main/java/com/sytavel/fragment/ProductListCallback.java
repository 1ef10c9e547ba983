package com.sytavel.fragment;

import android.os.Message;
import android.view.View;

import com.sytavel.http.HttpCallback;

/**
 * First product list for a category, posted as what 0. On failure the loading layout is hidden and
 * the failure layout shows the error text set here.
 */
class ProductListCallback extends HttpCallback<String> {
    final ClassifyChildFragment fragment;
    ProductListCallback(ClassifyChildFragment fragment) { this.fragment = fragment; }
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
        msg.what = 0;
        msg.obj = s;
        fragment.handler.sendMessage(msg);
    }
    @Override
    public void onFailure(Throwable t, int errNo, String strMsg) {
        super.onFailure(t, errNo, strMsg);
        fragment.showToast("网络异常，请检查您的网络");
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.loadFailLayout.setVisibility(View.VISIBLE);
        // 设置响应的错误提示
        fragment.errorText.setText("网络异常，请检查您的网络");
    }
}
