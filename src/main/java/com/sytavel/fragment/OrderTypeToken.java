/*
 * Gson type token for OrderBean, used by MyOrderChildHandler; the handler field does not affect
 * the type.
 */
package com.sytavel.fragment;

import com.sytavel.bean.OrderBean;
import com.google.gson.reflect.TypeToken;

class OrderTypeToken extends TypeToken<OrderBean> {
    final MyOrderChildHandler handler;

    OrderTypeToken(MyOrderChildHandler handler) {
        this.handler = handler;
    }
}
