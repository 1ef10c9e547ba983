/*
 * Gson type token for ConfirmBuyBean; OrderConfirmHandler's case 1 uses getType() to parse the buy
 * reply.
 */
package com.sytavel.activity;

import com.sytavel.bean.ConfirmBuyBean;
import com.google.gson.reflect.TypeToken;

class ConfirmBuyBeanType extends TypeToken<ConfirmBuyBean> {
    final OrderConfirmHandler handler;

    ConfirmBuyBeanType(OrderConfirmHandler handler) {
        this.handler = handler;
    }
}
