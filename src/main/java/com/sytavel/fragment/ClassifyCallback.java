/*
 * HTTP callback for the classify request. On success it wraps the response body in a Message with
 * what 0 and posts it to the fragment's handler, so parsing and view updates happen in that
 * handler's handleMessage.
 */
package com.sytavel.fragment;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class ClassifyCallback extends HttpCallback<String> {
    final ClassifyFragment classifyFragment;

    ClassifyCallback(ClassifyFragment fragment) {
        this.classifyFragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Failure only calls super, so no layout is switched and the fragment's views stay as they
        // are.
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Message message = new Message();
        message.what = 0;
        message.obj = t;
        // sendMessage queues the body for the handler's looper thread instead of touching views
        // inside this callback.
        this.classifyFragment.handler.sendMessage(message);
    }
}
