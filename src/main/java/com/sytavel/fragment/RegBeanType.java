/*
 * TypeToken subclass giving RegBean, the type RegHandler parses registration replies into.
 */
package com.sytavel.fragment;

import com.sytavel.bean.RegBean;
import com.google.gson.reflect.TypeToken;

class RegBeanType extends TypeToken<RegBean> {
    final RegHandler handler;
    RegBeanType(RegHandler regHandler) {
        handler = regHandler;
    }
}
