/*
 * Forwards a consumption records page to PurseActivity's handler as message code 1. On network
 * failure it steps the page back, stops the list's loading and shows the error view.
 */
package com.sytavel.activity;

import android.os.Message;
import android.view.View;

import com.sytavel.http.HttpCallback;

class PurseRecordsCallback extends HttpCallback<String> {
    final PurseActivity activity;

    PurseRecordsCallback(PurseActivity activity) {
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
    public void onSuccess(String json) {

        super.onSuccess(json);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = json;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

        super.onFailure(t, errorNo, strMsg);

        // Same rollback as on a balance failure: 3 becomes 2, and 1 stays 1.
        if (activity.currentPage != 1) {
            activity.currentPage--;
        }
        // stopLoading runs on failure too, matching the success path in PurseHandler.
        activity.listView.stopLoading();
        activity.loadingView.setVisibility(View.GONE);
        activity.loadFailView.setVisibility(View.VISIBLE);
        activity.netErrorText.setText("网络异常，请检查您的网络");
    }
}
