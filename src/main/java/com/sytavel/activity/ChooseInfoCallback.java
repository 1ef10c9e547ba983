/*
 * Receives the reply to a ChooseInfoActivity request and passes the raw JSON string to that
 * activity's handler. The message code is chosen from the request type given at construction. A
 * network failure instead shows a toast and closes the loading dialog.
 */
package com.sytavel.activity;

import android.os.Message;
import android.widget.Toast;

import com.sytavel.http.HttpCallback;

class ChooseInfoCallback extends HttpCallback<String> {
    final ChooseInfoActivity activity;
    final String type;

    ChooseInfoCallback(ChooseInfoActivity activity, String type) {
        this.activity = activity;
        this.type = type;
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
        // Type "2" maps to message code 1 and any other type maps to 2; type must not be null,
        // because equals is called on it.
        if (type.equals("2")) {
            msg.what = 1;
        } else {
            msg.what = 2;
        }
        msg.obj = t;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);

        Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_LONG).show();
        activity.loadingDialog.cancel();

    }
}
