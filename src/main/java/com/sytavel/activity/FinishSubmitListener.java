/*
 * Click handler for the finish button: it opens the loading dialog, then asks the activity to log
 * in with its stored phone and password and the flag "1".
 */
package com.sytavel.activity;

import android.view.View;

// 完成按钮点击处理
class FinishSubmitListener implements View.OnClickListener {
    // 所在activity
    final FinishActivity activity;


    FinishSubmitListener(FinishActivity activity) {
        this.activity = activity;
    }


    // 处理点击事件
    @Override
    public void onClick(View v) {
        // If login throws, the exception is only printed and the dialog stays open.
        try {
            activity.loadingDialog.show("发送中...");
            activity.login(activity.phone, activity.password, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
