/*
 * HTTP callback for the login request: a successful body is passed as message 0 to the fragment's
 * handler, where LoginHandler parses it, while a failure shows a network-error toast and dismisses
 * the loading dialog.
 */
package com.sytavel.fragment;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class LoginCallback extends HttpCallback<String> {
    final LoginFragment fragment;

    LoginCallback(LoginFragment loginFragment) {
        fragment = loginFragment;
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
        // 0 is the only message code LoginHandler acts on.
        message.what = 0;
        message.obj = s;
        fragment.handler.sendMessage(message);
    }


    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.showToast("网络异常，请检查您的网络");
        // On failure no message reaches the handler, so the dialog must be cancelled here.
        fragment.loadingDialog.cancel();
    }
}
