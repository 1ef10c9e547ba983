/*
 * Gson type token whose getType() returns ConfirmReceiptBean, which ConfirmReceiptHandler passes
 * to fromJson for the receipt reply.
 */
package com.sytavel.activity;

import com.sytavel.bean.ConfirmReceiptBean;
import com.google.gson.reflect.TypeToken;

class ConfirmReceiptTypeToken extends TypeToken<ConfirmReceiptBean> {
    final ConfirmReceiptHandler handler;

    ConfirmReceiptTypeToken(ConfirmReceiptHandler handler) {
        this.handler = handler;
    }
}
