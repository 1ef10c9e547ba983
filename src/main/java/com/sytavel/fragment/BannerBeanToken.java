/*
 * Gson type token for BannerBean, which HomeHandler uses to parse the JSON carried by message 0.
 */
package com.sytavel.fragment;

import com.sytavel.bean.BannerBean;
import com.google.gson.reflect.TypeToken;

class BannerBeanToken extends TypeToken<BannerBean> {
    final HomeHandler homeHandler;

    BannerBeanToken(HomeHandler handler) {
        this.homeHandler = handler;
    }
}
