/*
 * Shows the phone number passed in the intent and keeps it, with the "pwd" extra, for a later
 * login. The enter button gets FinishSubmitListener, and login posts the credentials as a
 * URL-encoded form body that FinishRequestCallback answers.
 */
package com.sytavel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.common.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FinishActivity extends BaseActivity {

    /**
     * Both values come straight from the launching intent and are not checked for null.
     */
    String phone;

    String password;

    private TextView phoneText;

    private Button enterButton;

    
    Handler handler = new FinishLoginHandler(this);

    final void login(final String username, final String password,
                     final String flag) {

        httpHelper.post(
                ApiUrls.getUrl("login"), "userName=" + encodeParam(username)
                        + "&password=" + encodeParam(password)
                        + "&rememberMe=" + encodeParam(flag),
                new FinishRequestCallback(this));

    }

    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null into the text "null" before encoding; every Java
            // platform must support UTF-8, so the rethrow only satisfies the checked exception.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish); 
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("pwd");
        phoneText = (TextView) findViewById(R.id.finish_phone);
        phoneText.setText(phone);
        
        enterButton = (Button) findViewById(R.id.intomain);
        enterButton.setOnClickListener(new FinishSubmitListener(this));
        
    }
}
