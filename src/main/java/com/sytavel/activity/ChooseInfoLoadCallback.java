/*
 * Passes the result of an HTTP request on to ChooseInfoActivity. On success, the raw response
 * string is posted as message 0 to the activity's handler, which parses it there. On failure, the
 * screen switches to its failure layout with a fixed error text.
 */
package com.sytavel.activity;

import android.os.Message;
import android.view.View;

import com.sytavel.http.HttpCallback;

class ChooseInfoLoadCallback extends HttpCallback<String> {
    final ChooseInfoActivity activity;

    ChooseInfoLoadCallback(ChooseInfoActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        super.onStart();
    }

    public void onLoading(long total, long current) {
        super.onLoading(total, current);
    }

    public void onSuccess(String s) {
        super.onSuccess(s);
        Message message = new Message();
        message.what = 0;
        message.obj = s;
        activity.handler.sendMessage(message);
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // The loading layout, scroll view and bottom bar are all hidden, so only the failure
        // layout stays on screen.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.GONE);
        activity.loadFailLayout.setVisibility(View.VISIBLE);
        activity.errorText.setText("\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC");
    }
}
