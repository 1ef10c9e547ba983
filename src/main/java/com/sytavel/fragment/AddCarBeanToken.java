/*
 * Gson type token for AddCarBean, so ClassifyChildHandler can parse the JSON of message 3 through
 * getType().
 */
package com.sytavel.fragment;

import com.sytavel.bean.AddCarBean;
import com.google.gson.reflect.TypeToken;

class AddCarBeanToken extends TypeToken<AddCarBean> {
    final ClassifyChildHandler classifyChildHandler;

    AddCarBeanToken(ClassifyChildHandler handler) {
        this.classifyChildHandler = handler;
    }
}
