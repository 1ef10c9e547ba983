/*
 * Gson TypeToken subclass supplying CreateOrderBean for submit-order responses; it parses into the
 * same bean as create-order.
 */
package com.sytavel.activity;

import com.sytavel.bean.CreateOrderBean;
import com.google.gson.reflect.TypeToken;

class SubmitOrderTypeToken extends TypeToken<CreateOrderBean> {
    final ChooseInfoHandler handler;

    SubmitOrderTypeToken(ChooseInfoHandler handler) {
        this.handler = handler;
    }
}
