/*
 * Gson type token whose getType() returns SessionBean for SafeHandler's session replies.
 */
package com.sytavel.activity;

import com.sytavel.bean.SessionBean;
import com.google.gson.reflect.TypeToken;

class SessionTypeToken extends TypeToken<SessionBean> {
    final SafeHandler handler;

    SessionTypeToken(SafeHandler handler) {
        this.handler = handler;
    }
}
