/*
 * Gson type token for ConfirmReceiptBean, built by MyOrderChildHandler to parse a confirm-receipt
 * reply; the handler field has no effect on the type.
 */
package com.sytavel.fragment;

import com.sytavel.bean.ConfirmReceiptBean;
import com.google.gson.reflect.TypeToken;

class ConfirmReceiptTypeToken extends TypeToken<ConfirmReceiptBean> {

    final MyOrderChildHandler handler;

    ConfirmReceiptTypeToken(MyOrderChildHandler handler) {
        this.handler = handler;
    }
}
