/*
 * Handles the notify response that WebViewNotifyCallback posts as message 0. It closes the loading
 * dialog, stores the parsed NotifyBean on the activity and shows its msg in a tip dialog.
 */
package com.sytavel.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Type;

class WebViewHandler extends Handler {
    final WebViewActivity activity;

    WebViewHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Type type;
        switch (msg.what) {
            case 0:
                this.activity.loadingDialog.cancel();
                String json = (String)msg.obj;
                System.out.println(json);
                type = (new WebViewNotifyTypeToken(this)).getType();
                this.activity.notifyBean = BaseActivity.gson.fromJson(json, type);
                this.activity.showTipDialog(this.activity.notifyBean.getMsg());
        }

        // Other what values skip the switch and only reach the base Handler.
        super.handleMessage(msg);
    }
}
