/*
 * Handles replies posted to FinishActivity's handler. Every message first closes the loading
 * dialog. A what of 0 carries the login response JSON, which is parsed into a LoginBean through
 * LoginBeanTypeToken; on code "1" the first data entry is stored as the session token and the
 * screen closes.
 */
package com.sytavel.activity;

import android.os.Handler;
import android.os.Message;

import com.sytavel.bean.LoginBean;

import java.lang.reflect.Type;

// 处理器
class FinishLoginHandler extends Handler {
    // 所在页面
    final FinishActivity activity;


    FinishLoginHandler(FinishActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        // 关闭加载对话框
        activity.loadingDialog.cancel();

        switch (msg.what) {
            case 0: // 请求回调
                String json = (String) msg.obj;
                Type type = new LoginBeanTypeToken(this).getType();
                LoginBean loginBean = BaseActivity.gson.fromJson(json, type);
                // Any other code leaves the screen open, with the dialog already closed and no
                // message shown.
                if (loginBean.getCode().equals("1")) {
                    // 存储用户信息
                    BaseActivity.session.setToken(loginBean.getData().get(0));
                    activity.finish();
                }
                break;
        }
    }
}
