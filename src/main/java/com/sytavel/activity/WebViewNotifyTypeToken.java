/*
 * Gson TypeToken subclass supplying the NotifyBean type that WebViewHandler uses to parse notify
 * responses.
 */
package com.sytavel.activity;

import com.sytavel.bean.NotifyBean;
import com.google.gson.reflect.TypeToken;

class WebViewNotifyTypeToken extends TypeToken<NotifyBean> {
    final WebViewHandler handler;

    WebViewNotifyTypeToken(WebViewHandler handler) {
        this.handler = handler;
    }
}
