/*
 * Lets a user sign in with a phone number and password. onClick validates the inputs, shows the
 * loading dialog and posts a form-encoded body to the login URL, whose response goes to a callback
 * holding this fragment; the forgot-password text opens ForgetActivity instead.
 */
package com.sytavel.fragment;

import android.content.Intent;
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
import com.sytavel.activity.ForgetActivity;
import com.sytavel.common.ApiUrls;
import com.sytavel.util.AppUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    private MaterialEditText usernameInput;
    private MaterialEditText passwordInput;
    private Button loginButton;
    private CheckBox rememberMeBox;
    private TextView forgetText;

    Handler handler = new LoginHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Every value is URL-encoded so characters such as & or = in a password cannot split the body,
     * e.g. "a b&c" becomes "a+b%26c".
     */
    private void login(String userName, String password, String rememberMe) {
        httpClient.post(ApiUrls.getUrl("login"), "userName=" + encodeParam(userName) + "&password=" + encodeParam(password) + "&rememberMe=" + encodeParam(rememberMe), new LoginCallback(this));
    }

    /**
     * Java guarantees UTF-8 support, so the catch exists only to satisfy the checked exception.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        usernameInput = (MaterialEditText)rootView.findViewById(R.id.username);
        passwordInput = (MaterialEditText)rootView.findViewById(R.id.pwd);
        loginButton = (Button)rootView.findViewById(R.id.login_btn);
        rememberMeBox = (CheckBox)rootView.findViewById(R.id.checkbox);
        forgetText = (TextView) rootView.findViewById(R.id.forget_text);

        // Both clickable views route to onClick, which switches on the view id.
        loginButton.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Checks run in order: empty phone, phone format, empty password; the first
                // failure shows its toast, and break skips the remaining checks and the request.
                if (AppUtils.isEmpty(usernameInput.getText().toString())) {
                    showToast("请输入手机号");
                    break;
                }
                if (!AppUtils.isMobile(usernameInput.getText().toString())) {
                    showToast("手机号格式不正确");
                    break;
                }
                if (AppUtils.isEmpty(passwordInput.getText().toString())) {
                    showToast("请输入密码");
                    break;
                }
                try {
                    // The loading dialog is shown before login builds and sends the request.
                    loadingDialog.show("发送中...");
                    // Remember-me is sent as "1" when checked and "0" otherwise.
                    String remember = rememberMeBox.isChecked() ? "1" : "0";
                    login(usernameInput.getText().toString(), passwordInput.getText().toString(), remember);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.forget_text:
                Intent iForget = new Intent(getActivity(), ForgetActivity.class);
                startActivity(iForget);
                break;
            default:
                break;
        }
    }
}
