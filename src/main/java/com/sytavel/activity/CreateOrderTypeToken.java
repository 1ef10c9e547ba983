/*
 * Gson TypeToken subclass giving the CreateOrderBean type for create-order responses in
 * ChooseInfoHandler; it keeps a handler field.
 */
package com.sytavel.activity;

import com.sytavel.bean.CreateOrderBean;
import com.google.gson.reflect.TypeToken;

class CreateOrderTypeToken extends TypeToken<CreateOrderBean> {
    final ChooseInfoHandler handler;

    CreateOrderTypeToken(ChooseInfoHandler handler) {
        this.handler = handler;
    }
}
