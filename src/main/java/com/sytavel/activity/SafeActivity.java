/*
 * Password-change screen with a verification code. The code button opens the loading dialog and
 * first asks the server for a session id. The confirm button validates the form and posts the old,
 * new and confirmed passwords plus the code. Both sendSafeCode and changePassword put
 * session.getSessionId() in the URL as a ;jsessionid path parameter, so the code request and the
 * change use the same server session. onCreate resets the shared countdown settings in AppConfig
 * each time the screen opens.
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

import java.net.URLEncoder;

public class SafeActivity extends BaseActivity implements View.OnClickListener {
    // 标题相关控件
    private Button titleLeftButton;
    private TextView titleText;

    // 老密码
    private MaterialEditText oldPasswordInput;
    // 新密码
    private MaterialEditText newPasswordInput;
    // 确认密码
    private MaterialEditText confirmPasswordInput;
    // 验证码
    private MaterialEditText safeCodeInput;

    // 提交按钮
    private Button submitButton;

    /**
     * Package-private, unlike the other controls, so other classes in this package can reach the
     * code button.
     */
    Button safeCodeButton;

    Handler handler = new SafeHandler(this);

    // 请求sessionId
    private void requestSessionId() {
        String url = ApiUrls.getUrl("index/getCurrentJSessionId?");
        httpHelper.get(url, new SafeSessionCallback(this));
    }

    // 修改密码
    private void changePassword(String oldPassword, String newPassword, String confirmNewPassword, String kaptchaCode) {
        String url = ApiUrls.getUrl("member/account/changePassword");
        // The id is a ;jsessionid path parameter placed before any query, so the server session is
        // picked from the URL rather than from a cookie.
        url += ";jsessionid=" + session.getSessionId();
        // Form values are URL-encoded once with the platform default charset; the token is
        // appended as is.
        String form = "oldPassword=" + URLEncoder.encode(oldPassword);
        form += "&newPassword=" + URLEncoder.encode(newPassword);
        form += "&confirmNewPassword=" + URLEncoder.encode(confirmNewPassword);
        form += "&token=" + session.getToken();
        form += "&kaptchaCode=" + URLEncoder.encode(kaptchaCode);
        // Sent as a POST body, unlike the other requests on this screen, so the passwords do not
        // appear in the URL.
        httpHelper.post(url, form, new SafeMessageCallback(this));
    }

    // 发送验证码
    final void sendSafeCode() {
        String url = ApiUrls.getUrl("member/account/changePassword/send");
        // The path parameter must come before the query, giving .../send;jsessionid=ID?token=T.
        url += ";jsessionid=" + session.getSessionId();
        url += "?token=" + session.getToken();
        httpHelper.get(url, new SafeSendCallback(this));
    }

    // 处理点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 发送验证码
            case R.id.safe_code_btn:
                // This button does not send the code directly: it fetches a session id first, and
                // sendSafeCode reads whatever id session then holds.
                loadingDialog.show("发送中...");
                try {
                    requestSessionId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // 返回
            case R.id.title_left_btn:
                finish();
                break;

            // 确认修改
            case R.id.forget_btn:
                // The checks run in order, and the first one that fails shows its toast and stops.
                // The dialog opens and the form is sent only when every check passes, including an
                // exact match between the new and confirmed passwords.
                if (AppUtils.isEmpty(oldPasswordInput.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!AppUtils.isMobile(oldPasswordInput.getText().toString())) {
                    showToast("手机号格式不正确");
                } else if (AppUtils.isEmpty(safeCodeInput.getText().toString())) {
                    showToast("请输入验证码");
                } else if (AppUtils.isEmpty(newPasswordInput.getText().toString())) {
                    showToast("请输入密码");
                } else if (AppUtils.isEmpty(confirmPasswordInput.getText().toString())) {
                    showToast("请输入确认密码");
                } else if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                    showToast("两次密码不一致");
                } else {
                    loadingDialog.show("发送中...");
                    try {
                        changePassword(oldPasswordInput.getText().toString(),
                                newPasswordInput.getText().toString(),
                                confirmPasswordInput.getText().toString(),
                                safeCodeInput.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    // 创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_safe);

        // These AppConfig fields are static and shared, so every new instance of this screen
        // restarts the countdown at 60 of 60.
        AppConfig.countdownStopped = false;
        AppConfig.countdownSeconds = 60;
        AppConfig.countdownMax = 60;

        oldPasswordInput = (MaterialEditText) findViewById(R.id.forget_username);
        newPasswordInput = (MaterialEditText) findViewById(R.id.forget_pwd);
        confirmPasswordInput = (MaterialEditText) findViewById(R.id.forget_confirm_pwd);
        submitButton = (Button) findViewById(R.id.forget_btn);

        titleLeftButton = findViewById(R.id.title_left_btn);
        titleLeftButton.setBackgroundResource(R.drawable.icon_back_white);
        titleLeftButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("账号安全");

        submitButton.setOnClickListener(this);

        safeCodeInput = (MaterialEditText) findViewById(R.id.safe_code);
        safeCodeButton = (Button) findViewById(R.id.safe_code_btn);
        safeCodeButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) finishes the screen. Every key returns
        // false, and the superclass handler is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
