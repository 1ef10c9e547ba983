/*
 * Handles the login reply on the handler's thread: it parses the JSON into a LoginBean and, on
 * code "1", stores the first data entry as the session token, finishes LoginActivity and
 * broadcasts action.shop.car, an action ShoppingCarFragment registers a receiver for.
 */
package com.sytavel.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sytavel.activity.LoginActivity;
import com.sytavel.bean.LoginBean;

import java.lang.reflect.Type;

class LoginHandler extends Handler {
    final LoginFragment fragment;

    LoginHandler(LoginFragment loginFragment) {
        fragment = loginFragment;
    }


    @Override
    public void handleMessage(Message message) {
        // The loading dialog is dismissed for every message, before any parsing.
        fragment.loadingDialog.cancel();
        switch (message.what) {
            case 0:
                String jsonString = (String) message.obj;

                Type type = (new LoginTypeToken(this)).getType();
                LoginBean bean = BaseFragment.gson.fromJson(jsonString, type);
                if (bean.getCode().equals("1")) {
                    // The token is the first element of the data list; an empty list throws
                    // IndexOutOfBoundsException.
                    BaseFragment.session.setToken(bean.getData().get(0));

                    LoginActivity.instance.finish();
                    Intent intent = new Intent();
                    intent.setAction("action.shop.car");
                    fragment.getActivity().sendBroadcast(intent);


                }
                // The server's message is toasted whether or not the code was "1".
                fragment.showToast(bean.getMsg());
                break;
            default:
                break;
        }
    }
}
