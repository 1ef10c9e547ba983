/*
 * Password reset screen with a send-code button and a submit button, each validated in onClick
 * before any request goes out. The code button checks the phone number and calls requestSessionId.
 * sendCode and resetPassword both attach session.getSessionId() as a ;jsessionid path parameter,
 * so they need a session id already held when they run. onCreate resets the shared AppConfig
 * countdown, and both ways out set AppConfig.stopped before finishing.
 */
package com.sytavel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.common.ApiUrls;
import com.sytavel.config.AppConfig;
import com.sytavel.util.AppUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ForgetActivity extends BaseActivity implements View.OnClickListener {

    MaterialEditText phoneEdit;

    private MaterialEditText codeEdit;

    private MaterialEditText passwordEdit;

    private MaterialEditText confirmEdit;

    Button sendCodeButton;

    private Button submitButton;

    private Button backButton;

    private TextView titleText;


    Handler handler = new ForgetHandler(this);

    private void requestSessionId() {

        httpHelper.get(ApiUrls.getUrl("index/getCurrentJSessionId?"), new ForgetCodeCallback(this));
    }

    private void resetPassword(String username, String pwd, String pwdc,
                               String code) {

        // The session id goes into the path as ;jsessionid, separate from the form body, and every
        // body field is URL-encoded.
        httpHelper.post(
                ApiUrls.getUrl("index/resetPassword")
                        + ";jsessionid=" + session.getSessionId(), "phone="
                        + encodeParam(username) + "&newPassword=" + encodeParam(pwd)
                        + "&confirmNewPassword=" + encodeParam(pwdc) + "&kaptchaCode="
                        + encodeParam(code), new ForgetVerifyCallback(this));

    }

    private static String encodeParam(String value) {
        // A null value is encoded as the text "null"; UTF-8 support is mandatory, so the rethrow
        // is not reached in practice.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    final void sendCode(final String phone) {

        // The ;jsessionid segment comes before the ?mobile query, because a path parameter must
        // precede the query string.
        httpHelper.get(
                ApiUrls.getUrl("kaptcha/resetPassword/send")
                        + ";jsessionid=" + session.getSessionId() + "?mobile=" + encodeParam(phone),
                new ForgetSubmitCallback(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_code_btn:
                // Both checks run on the phone text as typed: an empty field fails first, then a
                // malformed number. Either failure shows a toast and returns before the dialog
                // appears.
                if (AppUtils.isEmpty(phoneEdit.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (!AppUtils.isMobile(phoneEdit.getText().toString())) {
                    showToast("手机号格式不正确");
                    return;
                }
                loadingDialog.show("发送中...");
                try {
                    requestSessionId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.forget_btn:
                // Checks run in order and stop at the first failure: phone, format, code,
                // password, confirmation, then equality. For example, "abc1" against "abc2" toasts
                // the mismatch and sends nothing.
                if (AppUtils.isEmpty(phoneEdit.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (!AppUtils.isMobile(phoneEdit.getText().toString())) {
                    showToast("手机号格式不正确");
                    return;
                }
                if (AppUtils.isEmpty(codeEdit.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                if (AppUtils.isEmpty(passwordEdit.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                if (AppUtils.isEmpty(confirmEdit.getText().toString())) {
                    showToast("请输入确认密码");
                    return;
                }
                if (!passwordEdit.getText().toString()
                        .equals(confirmEdit.getText().toString())) {
                    showToast("两次密码不一致");
                    return;
                }
                // The dialog is shown and the reset posted only after every check passes.
                loadingDialog.show("发送中...");
                try {
                    resetPassword(phoneEdit.getText().toString(), passwordEdit
                                    .getText().toString(), confirmEdit.getText()
                            .toString(), codeEdit.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.title_left_btn:
                // Sets the shared stop flag before leaving, the same as the hardware back path in
                // onKeyDown.
                AppConfig.stopped = true;
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // reset the verification code countdown
        AppConfig.stopped = false;
        // Both the current value and the maximum start at 60 each time the screen is entered.
        AppConfig.countdown = 60;
        AppConfig.countdownMax = 60;

        phoneEdit = (MaterialEditText) findViewById(R.id.forget_username);
        codeEdit = (MaterialEditText) findViewById(R.id.forget_code);
        passwordEdit = (MaterialEditText) findViewById(R.id.forget_pwd);
        confirmEdit = (MaterialEditText) findViewById(R.id.forget_confirm_pwd);
        sendCodeButton = (Button) findViewById(R.id.forget_code_btn);

        submitButton = (Button) findViewById(R.id.forget_btn);

        backButton = (Button) findViewById(R.id.title_left_btn);
        backButton.setBackgroundResource(R.drawable.icon_back_white);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("忘记密码");

        submitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press acts, because held-key repeats fail the repeat-count test. The
        // method returns false for every key without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AppConfig.stopped = true;
            finish();
        }
        return false;

    }
}
