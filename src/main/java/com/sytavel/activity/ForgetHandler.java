/*
 * Dispatches ForgetActivity's messages by their what code, each reply arriving as a raw JSON
 * string in obj and parsed with BaseActivity.gson through a type token. Case 0 is the send-code
 * reply, which starts a CountdownThread on success; case 1 is one countdown tick, which updates
 * the send-code button. Case 2 is the ForgetBean reply, which closes the activity on success; case
 * 3 is a session reply that stores the session id and then requests the code. The thread and this
 * handler share AppConfig.countdown.
 */
package com.sytavel.activity;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import com.sytavel.R;
import com.sytavel.config.AppConfig;
import com.sytavel.bean.ForgetBean;
import com.sytavel.bean.SendBean;
import com.sytavel.bean.SessionBean;

import java.lang.reflect.Type;

class ForgetHandler extends Handler {
    final ForgetActivity activity;

    ForgetHandler(ForgetActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
        case 0:
            activity.loadingDialog.cancel();
            String json = (String)message.obj;
            Type type = (new SendBeanType(this)).getType();
            SendBean sendBean = BaseActivity.gson.fromJson(json, type);
            // Only code "1" starts the countdown; the server's msg is toasted in both cases.
            if(sendBean.getCode().equals("1"))
                (new CountdownThread(activity)).start();
            activity.showToast(sendBean.getMsg());
            break;

        case 1:
            activity.loadingDialog.cancel();
            // remaining seconds, read back through the "ss" field of the countdown in milliseconds
            int seconds = Integer.valueOf("" + DateFormat.format("ss", AppConfig.countdown * 1000));
            System.out.println("\u73B0\u5728\u7684\u65F6\u95F4" + seconds);
            // Zero ends the countdown: the count is reset to 60 for the next send, and the button
            // becomes clickable again in white text with the login background.
            if(seconds == 0)
            {
                AppConfig.countdown = 60;
                activity.sendCodeButton.setText("\u53D1\u9001\u9A8C\u8BC1\u7801");
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.sendCodeButton.setBackgroundResource(R.drawable.round_login_btn);
            } else
            {
                // While counting, the button is greyed, made unclickable and labelled with the
                // seconds count followed by a fixed text.
                activity.sendCodeButton.setBackgroundResource(R.drawable.round_no_login_btn);
                activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.tab_text_hint_color));
                activity.sendCodeButton.setClickable(false);
                AppConfig.countdown = seconds;
                activity.sendCodeButton.setText(seconds + " \u79D2\u540E\u91CD\u65B0\u53D1\u9001");
            }
            break;

        case 2:
            activity.loadingDialog.cancel();
            String json2 = (String)message.obj;
            Type type1 = (new ForgetBeanType(this)).getType();
            ForgetBean forgetBean = BaseActivity.gson.fromJson(json2, type1);
            // Only code "1" closes the activity; the message is toasted in both cases.
            if(forgetBean.getCode().equals("1"))
                activity.finish();
            activity.showToast(forgetBean.getMsg());
            break;

        case 3:
            String json3 = (String)message.obj;
            Type type2 = (new SessionBeanType(this)).getType();
            SessionBean sessionBean = BaseActivity.gson.fromJson(json3, type2);
            // On code "1", the first data entry becomes the session id and the code is requested
            // for the number typed in phoneEdit, leaving the loading dialog showing. Any other
            // code closes the dialog and toasts the message.
            if(sessionBean.getCode().equals("1"))
                try
                {
                    BaseActivity.session.setSessionId(sessionBean.getData().get(0));
                    activity.sendCode(activity.phoneEdit.getText().toString());
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            else
            {
                activity.loadingDialog.cancel();
                activity.showToast(sessionBean.getMsg());
            }
            break;
        }
    }
}
