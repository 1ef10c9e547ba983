/*
 * HTTP callback for FinishActivity's login request. On success it forwards the raw response body
 * to activity.handler as a message with what 0, which FinishLoginHandler parses. On failure no
 * message is sent, so this class shows the network-error toast and closes the loading dialog
 * itself.
 */
package com.sytavel.activity;

import android.os.Message;

import com.sytavel.http.HttpCallback;

/**
 * 请求接口回调
 * 
 */
class FinishRequestCallback extends HttpCallback<String> {
    // 所在activity
    final FinishActivity activity;


    FinishRequestCallback(FinishActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onLoading(long total, long loaded) {
        super.onLoading(total, loaded);
    }


    // 请求成功处理逻辑
    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Message message = new Message();
        message.what = 0;
        message.obj = t;
        activity.handler.sendMessage(message);
    }


    // 请求失败处理
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.showToast("网络异常，请检查您的网络");
        activity.loadingDialog.cancel();
    }
}
