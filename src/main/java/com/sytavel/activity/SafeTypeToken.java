/*
 * Gson type token whose getType() returns SafeBean for SafeHandler's code check replies.
 */
package com.sytavel.activity;

import com.sytavel.bean.SafeBean;
import com.google.gson.reflect.TypeToken;

class SafeTypeToken extends TypeToken<SafeBean> {
    final SafeHandler handler;

    SafeTypeToken(SafeHandler handler) {
        this.handler = handler;
    }
}
