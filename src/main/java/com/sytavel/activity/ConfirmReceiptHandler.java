/*
 * Handles the reply to a ReturnProActivity submission: on message code 1 it closes the loading
 * dialog, parses the JSON into a ConfirmReceiptBean, toasts the server message and closes the
 * activity.
 */
package com.sytavel.activity;

import android.os.Handler;
import android.os.Message;

import com.sytavel.bean.ConfirmReceiptBean;

import java.lang.reflect.Type;

class ConfirmReceiptHandler extends Handler {
    final ReturnProActivity activity;

    ConfirmReceiptHandler(ReturnProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {

                activity.loadingDialog.cancel();
                String json = (String) msg.obj;
                System.out.println(json);
                Type type = new ConfirmReceiptTypeToken(this).getType();
                ConfirmReceiptBean bean = BaseActivity.gson.fromJson(json, type);
                activity.showToast(bean.getMsg());
                // The activity finishes whatever code the reply carries; only the reply's message
                // reaches the user.
                activity.finish();
                break;
            }
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
