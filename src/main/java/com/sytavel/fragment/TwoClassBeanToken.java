/*
 * Gson type token for TwoClassBean. ClassifyChildHandler parses the category group reply of
 * message 0 with it.
 */
package com.sytavel.fragment;

import com.sytavel.bean.TwoClassBean;
import com.google.gson.reflect.TypeToken;

class TwoClassBeanToken extends TypeToken<TwoClassBean> {
    final ClassifyChildHandler classifyChildHandler;

    TwoClassBeanToken(ClassifyChildHandler handler) {
        this.classifyChildHandler = handler;
    }
}
