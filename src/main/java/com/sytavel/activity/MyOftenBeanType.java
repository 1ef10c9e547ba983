/*
 * Gson type token for MyOftenBean; OftenHandler's case 0 uses it to parse each page of the list.
 */
package com.sytavel.activity;

import com.sytavel.bean.MyOftenBean;
import com.google.gson.reflect.TypeToken;

class MyOftenBeanType extends TypeToken<MyOftenBean> {
    final OftenHandler handler;

    MyOftenBeanType(OftenHandler oftenHandler) {
        handler = oftenHandler;
    }
}
