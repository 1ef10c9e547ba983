/*
 * Gson type token for ForgetBean, used by ForgetHandler's case 2 to parse its reply.
 */
package com.sytavel.activity;

import com.sytavel.bean.ForgetBean;
import com.google.gson.reflect.TypeToken;

class ForgetBeanType extends TypeToken<ForgetBean> {
    final ForgetHandler handler;

    ForgetBeanType(ForgetHandler handler) {
        this.handler = handler;
    }
}
