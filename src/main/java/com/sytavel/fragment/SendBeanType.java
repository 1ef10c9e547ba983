/*
 * TypeToken subclass giving SendBean, used by RegHandler for captcha-send replies.
 */
package com.sytavel.fragment;

import com.sytavel.bean.SendBean;
import com.google.gson.reflect.TypeToken;

class SendBeanType extends TypeToken<SendBean> {
    final RegHandler handler;
    SendBeanType(RegHandler regHandler) {
        handler = regHandler;
    }
}
