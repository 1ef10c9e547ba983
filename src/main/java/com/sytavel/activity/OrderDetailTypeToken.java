/*
 * Gson type token whose getType() returns OrderDetailBean, which OrderDetailHandler uses to parse
 * order detail replies.
 */
package com.sytavel.activity;

import com.sytavel.bean.OrderDetailBean;
import com.google.gson.reflect.TypeToken;

class OrderDetailTypeToken extends TypeToken<OrderDetailBean> {
    final OrderDetailHandler handler;

    OrderDetailTypeToken(OrderDetailHandler handler) {
        this.handler = handler;
    }
}
