/*
 * Gson type token for SendBean, used by ForgetHandler's case 0 for the send-code reply.
 */
package com.sytavel.activity;

import com.sytavel.bean.SendBean;
import com.google.gson.reflect.TypeToken;

class SendBeanType extends TypeToken<SendBean> {
    final ForgetHandler handler;

    SendBeanType(ForgetHandler handler) {
        this.handler = handler;
    }
}
