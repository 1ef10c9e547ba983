/*
 * Gson type token whose getType() returns SendBean for SafeHandler's send-code replies.
 */
package com.sytavel.activity;

import com.sytavel.bean.SendBean;
import com.google.gson.reflect.TypeToken;

class SendTypeToken extends TypeToken<SendBean> {
    final SafeHandler handler;

    SendTypeToken(SafeHandler handler) {
        this.handler = handler;
    }
}
