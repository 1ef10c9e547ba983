/*
 * TypeToken subclass giving SessionBean, used by RegHandler to parse session replies.
 */
package com.sytavel.fragment;

import com.sytavel.bean.SessionBean;
import com.google.gson.reflect.TypeToken;

class SessionBeanType extends TypeToken<SessionBean> {
    final RegHandler handler;
    SessionBeanType(RegHandler regHandler) {
        handler = regHandler;
    }
}
