/*
 * Runs the verification code message flow for SafeActivity. Code 0 shows the result of checking a
 * code, and code 1 stores a session id and then asks for a code to be sent. Code 2 reports the
 * send and starts a SafeCountdownThread on success. Code 3 updates the resend button from
 * AppConfig.countdownSeconds. The loading dialog stays open across a successful session step,
 * because the send step that follows closes it.
 */
package com.sytavel.activity;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import com.sytavel.R;
import com.sytavel.config.AppConfig;
import com.sytavel.bean.SafeBean;
import com.sytavel.bean.SendBean;
import com.sytavel.bean.SessionBean;

import java.lang.reflect.Type;

class SafeHandler extends Handler {
    final SafeActivity activity;

    SafeHandler(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 验证码校验
                activity.loadingDialog.cancel();
                String json = (String) msg.obj;
                Type type = new SafeTypeToken(this).getType();
                SafeBean bean = BaseActivity.gson.fromJson(json, type);
                activity.showToast(bean.getMsg());

                break;

            case 1: {// 获取session
                String json2 = (String) msg.obj;
                Type type2 = new SessionTypeToken(this).getType();
                SessionBean bean2 = BaseActivity.gson.fromJson(json2, type2);
                // Only a code "1" reply stores data[0] as the shared session id before
                // sendSafeCode is called; otherwise the dialog closes and the server message is
                // shown.
                if (bean2.getCode().equals("1")) {
                    try {
                        BaseActivity.session.setSessionId(bean2.getData().get(0));
                        activity.sendSafeCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.loadingDialog.cancel();
                    activity.showToast(bean2.getMsg());
                }

                break;
            }

            case 2: {// 验证码发送
                activity.loadingDialog.cancel();
                String json2 = (String) msg.obj;
                Type type2 = new SendTypeToken(this).getType();
                SendBean bean2 = BaseActivity.gson.fromJson(json2, type2);
                if (bean2.getCode().equals("1")) {
                    // The countdown starts only on a successful send; the message is toasted in
                    // both cases.
                    new SafeCountdownThread(activity).start();
                }
                activity.showToast(bean2.getMsg());
                break;
            }

            case 3:
                activity.loadingDialog.cancel();
                // countdownSeconds is formatted as the seconds field of a time that many seconds
                // after the epoch. For example, 45 gives "45" and 60 gives "00", so 60 reads as 0
                // and resets the button.
                int time = Integer.valueOf("" + DateFormat.format("ss", AppConfig.countdownSeconds * 1000));
                System.out.println("现在的时间" + time);
                if (time == 0) {
                    AppConfig.countdownSeconds = 60;
                    activity.safeCodeButton.setText("发送验证码");
                    activity.safeCodeButton.setClickable(true);
                    activity.safeCodeButton.setTextColor(activity.getResources().getColor(R.color.white));
                    activity.safeCodeButton.setBackgroundResource(R.drawable.round_login_btn);
                } else {
                    activity.safeCodeButton.setBackgroundResource(R.drawable.round_no_login_btn);
                    activity.safeCodeButton.setTextColor(activity.getResources().getColor(R.color.tab_text_hint_color));
                    activity.safeCodeButton.setClickable(false);
                    // Non-zero values are written back and shown, and the button stays disabled
                    // until a tick reads 0.
                    AppConfig.countdownSeconds = time;
                    activity.safeCodeButton.setText(time + " 秒后重新发送");
                }

                break;

            default:
                break;
        }
    }
}
