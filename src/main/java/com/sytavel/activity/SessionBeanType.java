/*
 * Gson type token for SessionBean; ForgetHandler's case 3 uses it to parse the session reply.
 */
package com.sytavel.activity;

import com.sytavel.bean.SessionBean;
import com.google.gson.reflect.TypeToken;

class SessionBeanType extends TypeToken<SessionBean> {
    final ForgetHandler handler;

    SessionBeanType(ForgetHandler handler) {
        this.handler = handler;
    }
}
