/*
 * HTTP callback for MyFragment's request: on success the body is posted as message 0 to the
 * fragment's handler for parsing; on failure it shows a network-error toast and cancels the
 * loading dialog.
 */
package com.sytavel.fragment;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class MyFragmentCallback extends HttpCallback<String> {
    final MyFragment fragment;

    MyFragmentCallback(MyFragment myFragment) {
        fragment = myFragment;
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
        fragment.showToast("网络异常，请检查您的网络");

        // No message reaches the handler on failure, so the dialog is cancelled here instead.
        fragment.loadingDialog.cancel();
    }
}
