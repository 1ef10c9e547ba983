/*
 * HTTP callback for the confirm-buy request. onStart and onLoading only defer to HttpCallback, so
 * all the work happens in the success and failure hooks.
 */
package com.sytavel.activity;

import android.os.Message;
import android.widget.Toast;

import com.sytavel.http.HttpCallback;

/**
 * Sends the confirm-buy response to ChooseInfoHandler as message 3. Failure toasts directly
 * and closes the loading dialog.
 */
class ChooseInfoConfirmBuyCallback extends HttpCallback<String> {
    final ChooseInfoActivity activity;

    ChooseInfoConfirmBuyCallback(ChooseInfoActivity activity) {
        this.activity = activity;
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
    public void onSuccess(String result) {
        super.onSuccess(result);
        // A new Message carries the raw response string. ChooseInfoHandler parses it on the
        // handler's thread, cancels the loading dialog there and chooses between
        // OrderFinishActivity and an error toast.
        Message message = new Message();
        message.what = 3;
        message.obj = result;
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMsg) {
        super.onFailure(throwable, errorCode, errorMsg);
        Toast.makeText(this.activity, "网络异常，请检查您的网络", Toast.LENGTH_LONG).show();
        // A failed request posts nothing to the handler, so the cancel in the handler's case 3
        // never runs; the dialog has to be closed here.
        this.activity.loadingDialog.cancel();
    }
}
