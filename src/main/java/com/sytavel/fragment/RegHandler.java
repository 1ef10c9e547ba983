/*
 * Drives RegFragment's registration flow from the messages posted to it. Code 3 carries the
 * session reply: on success its first data entry becomes the shared session id, and a captcha is
 * requested for the entered phone. Code 0 is the captcha-send reply, which starts a
 * CountdownThread on success. Code 1 is that thread's tick, which updates the send button. Code 2
 * is the registration reply, which opens FinishActivity on success. The loading dialog is
 * cancelled for every code, ticks included.
 */
package com.sytavel.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import com.sytavel.R;
import com.sytavel.activity.FinishActivity;
import com.sytavel.activity.LoginActivity;
import com.sytavel.bean.RegBean;
import com.sytavel.bean.SendBean;
import com.sytavel.bean.SessionBean;

import java.lang.reflect.Type;

class RegHandler extends Handler {
    final RegFragment fragment;
    RegHandler(RegFragment fragment) { this.fragment = fragment; }
    @Override
    public void handleMessage(Message msg) {
        fragment.loadingDialog.cancel();
        switch (msg.what) {
            case 0:
                System.out.println(msg.obj);
                String sendCode = (String)msg.obj;
                Type type = new SendBeanType(this).getType();
                SendBean sendBean = BaseFragment.gson.fromJson(sendCode, type);
                // Only code "1" starts the timer; the server message is toasted either way.
                if (sendBean.getCode().equals("1")) {
                    // 如果发送成功应该开始倒计时
                    new CountdownThread(fragment).start();
                }
                fragment.showToast(sendBean.getMsg());
                break;
            case 1:
                // The countdown seconds are turned into milliseconds and formatted as the
                // seconds-of-minute field. For example, 59 gives 59000 ms, then "59", then 59; a
                // count of 0 gives "00", then 0.
                int second = Integer.valueOf("" + DateFormat.format("ss", com.sytavel.config.AppConfig.countdown*1000));
                System.out.println("现在的时间" + second);
                // 倒计时结束后重置为60秒并恢复发送按钮
                if (second==0) {
                    com.sytavel.config.AppConfig.countdown = 60;
                    fragment.sendCodeButton.setText("发送验证码");
                    // 设置发送验证码按钮可点击
                    fragment.sendCodeButton.setClickable(true);
                    // 设置文字颜色
                    fragment.sendCodeButton.setTextColor(fragment.getResources().getColor(R.color.white));
                    // 设置发送验证码按钮背景色
                    fragment.sendCodeButton.setBackgroundResource(R.drawable.round_login_btn);
                }
                // 计时没有完成的话，按钮的文字展示时间
                else {
                    // While counting, the button is greyed out and not clickable, so it takes no
                    // clicks until second reaches 0.
                    fragment.sendCodeButton.setBackgroundResource(R.drawable.round_no_login_btn);
                    // 设置文字颜色
                    fragment.sendCodeButton.setTextColor(fragment.getResources().getColor(R.color.tab_text_hint_color));
                    fragment.sendCodeButton.setClickable(false);
                    // Writes the parsed value back to the counter; for counts under 60 the value
                    // is unchanged.
                    com.sytavel.config.AppConfig.countdown = second;
                    fragment.sendCodeButton.setText(second + " 秒后重新发送");
                }
                break;
            case 2:
                // 获取注册信息
                String regData = (String)msg.obj;
                Type regType = new RegBeanType(this).getType();
                RegBean regBean = BaseFragment.gson.fromJson(regData, regType);
                // 如果注册返回信息代码是1，说明注册已经成功
                if (regBean.getCode().equals("1")) {
                    // Phone and password are passed on as the extras phone and pwd, and then
                    // LoginActivity.instance is finished.
                    Intent finishActivity = new Intent(fragment.getActivity(), FinishActivity.class);
                    finishActivity.putExtra("phone", fragment.phoneInput.getText().toString());
                    finishActivity.putExtra("pwd", fragment.passwordInput.getText().toString());
                    fragment.startActivity(finishActivity);
                    LoginActivity.instance.finish();
                }
                fragment.showToast(regBean.getMsg());
                break;
            // 获取会话信息
            case 3:
                String oauthString = (String)msg.obj;
                Type sessionType = new SessionBeanType(this).getType();
                SessionBean sessionBean = BaseFragment.gson.fromJson(oauthString, sessionType);
                if (sessionBean.getCode().equals("1")) {
                    try {
                        // The session id is stored first, and then a captcha is requested for the
                        // phone in phoneInput; errors from either step are only printed.
                        BaseFragment.session.setSessionId(sessionBean.getData().get(0));
                        fragment.sendCaptcha(fragment.phoneInput.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    fragment.loadingDialog.cancel();
                    fragment.showToast(sessionBean.getMsg());
                }
                break;
        }
    }
}
