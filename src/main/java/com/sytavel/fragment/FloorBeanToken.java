/*
 * Gson type token for FloorBean, which HomeHandler uses to parse the JSON of message 1 into
 * floorData.
 */
package com.sytavel.fragment;

import com.sytavel.bean.FloorBean;
import com.google.gson.reflect.TypeToken;

class FloorBeanToken extends TypeToken<FloorBean> {
    final HomeHandler homeHandler;

    FloorBeanToken(HomeHandler handler) {
        this.homeHandler = handler;
    }
}
