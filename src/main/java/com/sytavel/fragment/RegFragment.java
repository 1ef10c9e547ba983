/*
 * Runs the registration form. Sending a code takes two requests. After the phone number passes
 * validation, fetchSessionId asks the server for a session id. sendCaptcha then requests the code
 * using session.getSessionId(), so it must run only once that id is stored in session. Registering
 * validates every field in a fixed order and posts the values as a URL-encoded form, and each
 * reply goes to a callback built around this fragment.
 */
package com.sytavel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.LoginActivity;
import com.sytavel.common.ApiUrls;
import com.sytavel.config.AppConfig;
import com.sytavel.util.AppUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    MaterialEditText phoneInput, captchaInput, passwordInput;
    private MaterialEditText confirmPasswordInput;
    Button sendCodeButton;
    private Button registerButton;
    private CheckBox agreeCheckBox;
    private TextView cancelText, loginText;

    Handler handler = new RegHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reg, container, false);
        phoneInput = (MaterialEditText) rootView.findViewById(R.id.username);
        captchaInput = (MaterialEditText) rootView.findViewById(R.id.code);
        passwordInput = (MaterialEditText) rootView.findViewById(R.id.login_pwd);
        confirmPasswordInput = (MaterialEditText) rootView.findViewById(R.id.confirm_pwd);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.x_checkbox);
        sendCodeButton = (Button) rootView.findViewById(R.id.reg_code);
        sendCodeButton.setOnClickListener(this);
        registerButton = (Button) rootView.findViewById(R.id.login_reg);
        registerButton.setOnClickListener(this);
        cancelText = (TextView) rootView.findViewById(R.id.ljty);
        cancelText.setOnClickListener(this);
        loginText = (TextView) rootView.findViewById(R.id.ljdl);
        loginText.setOnClickListener(this);
        // These AppConfig fields are static and shared by the whole process. Each new view resets
        // them to not stopped with a count of 60, overwriting any values left from an earlier
        // visit.
        AppConfig.stopped = false;
        AppConfig.countdown = 60;
        AppConfig.countdownMax = 60;
        return rootView;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_code:
                // The empty and format checks come first. Only a number that passes both shows the
                // loading dialog and starts a request.
                if (AppUtils.isEmpty(phoneInput.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!AppUtils.isMobile(phoneInput.getText().toString())) {
                    showToast("手机号格式不正确");
                } else {
                    loadingDialog.show("发送中...");
                    try {
                        //send code
                        fetchSessionId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.login_reg:
                // Checks run in this order and stop at the first failure with a single toast:
                // phone empty, phone format, code, password, confirmation, then equality. Nothing
                // is sent unless all of them pass.
                if (AppUtils.isEmpty(phoneInput.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!AppUtils.isMobile(phoneInput.getText().toString())) {
                    showToast("手机号格式不正确");
                } else if (AppUtils.isEmpty(captchaInput.getText().toString())) {
                    showToast("请输入验证码");
                } else if (AppUtils.isEmpty(passwordInput.getText().toString())) {
                    showToast("请输入密码");
                } else if (AppUtils.isEmpty(confirmPasswordInput.getText().toString())) {
                    showToast("请输入确认密码");
                } else if (!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                    showToast("两次密码不一致");
                } else {
                    loadingDialog.show("发送中...");
                    try {
                        // The agreement box is sent as the string "true" or "false". An unchecked
                        // box does not block the form here; it is passed on to the server.
                        String agree = "false";
                        if(agreeCheckBox.isChecked()){
                            agree = "true";
                        }
                        register(phoneInput.getText().toString(), captchaInput.getText().toString(), passwordInput.getText().toString(), confirmPasswordInput.getText().toString(), agree);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ljty:
                // Cancelling closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.ljdl:
                // This switches the login screen to its first tab through a static call, without
                // starting an activity.
                LoginActivity.selectTab(0);
                break;
        }
    }

    private void fetchSessionId() {
        String url = ApiUrls.getUrl("index/getCurrentJSessionId?");
        httpClient.get(url, new RegLoginCallback(this));
    }

    final void sendCaptcha(String mobile) throws UnsupportedEncodingException {
        System.out.println("url  " + ApiUrls.getUrl("kaptcha/send") + "?mobile=" + URLEncoder.encode(mobile, "utf-8"));
        // The session id goes in as a ;jsessionid= path parameter before the query, which ties the
        // code request to the session fetched earlier. Only the mobile number is URL-encoded.
        httpClient.get(ApiUrls.getUrl("kaptcha/send") + ";jsessionid=" + session.getSessionId() + "?mobile=" + URLEncoder.encode(mobile, "utf-8"), new RegSendCodeCallback(this));
    }

    private void register(String phone, String captcha, String password, String confirmPassword, String agree) {
        String url = ApiUrls.getUrl("register");
        // Every value is encoded, so a password such as "a b&c" is sent as "a+b%26c" and cannot
        // split the form into extra fields.
        String form = "phone="+encodeParam(phone)+"&messageCaptcha="+encodeParam(captcha)+"&password="+encodeParam(password) + "&confirmPassword="+encodeParam(confirmPassword) +"&agree="+encodeParam(agree);
        httpClient.post(url, form, new RegSubmitCallback(this));
    }

    private static String encodeParam(String value) {
        try {
            // Every Java platform must support UTF-8, so the catch branch is not expected to run.
            // It rethrows an unchecked exception, so callers need no throws clause.
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
