/*
 * Gson type token for ConfirmOrderBean; OrderConfirmHandler's case 0 uses it to parse the order
 * summary reply.
 */
package com.sytavel.activity;

import com.sytavel.bean.ConfirmOrderBean;
import com.google.gson.reflect.TypeToken;

class ConfirmOrderBeanType extends TypeToken<ConfirmOrderBean> {
    final OrderConfirmHandler handler;

    ConfirmOrderBeanType(OrderConfirmHandler handler) {
        this.handler = handler;
    }
}
