/*
 * Gson type token for OneClassBean. ClassifyHandler parses the category JSON of message 0 into it.
 */
package com.sytavel.fragment;

import com.sytavel.bean.OneClassBean;
import com.google.gson.reflect.TypeToken;

class OneClassBeanToken extends TypeToken<OneClassBean> {
    final ClassifyHandler classifyHandler;

    OneClassBeanToken(ClassifyHandler handler) {
        this.classifyHandler = handler;
    }
}
