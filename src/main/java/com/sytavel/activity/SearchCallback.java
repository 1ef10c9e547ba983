/*
 * Posts a search results reply to SearchActivity's handler as message code 1. On network failure
 * it steps the page back and toasts an error.
 */
package com.sytavel.activity;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class SearchCallback extends HttpCallback<String> {
    final SearchActivity activity;

    SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = t;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

        super.onFailure(t, errorNo, strMsg);

        // Page 1 stays at 1 and any other page moves down one; for example, 2 becomes 1, undoing
        // the step to the page that failed.
        if (activity.currentPage != 1) {
            activity.currentPage--;
        }

        activity.showToast("网络异常，请检查您的网络");
    }

}
