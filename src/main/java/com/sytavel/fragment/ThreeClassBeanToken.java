/*
 * Gson type token for ThreeClassBean. ClassifyChildHandler parses each product page reply of
 * message 1 with it.
 */
package com.sytavel.fragment;

import com.sytavel.bean.ThreeClassBean;
import com.google.gson.reflect.TypeToken;

class ThreeClassBeanToken extends TypeToken<ThreeClassBean> {
    final ClassifyChildHandler classifyChildHandler;

    ThreeClassBeanToken(ClassifyChildHandler handler) {
        this.classifyChildHandler = handler;
    }
}
