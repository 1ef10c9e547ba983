/*
 * Gson type token for PayBankBean; OrderConfirmHandler's case 2 uses it to parse the payment
 * reply.
 */
package com.sytavel.activity;

import com.sytavel.bean.PayBankBean;
import com.google.gson.reflect.TypeToken;

class PayBankBeanType extends TypeToken<PayBankBean> {
    final OrderConfirmHandler handler;

    PayBankBeanType(OrderConfirmHandler handler) {
        this.handler = handler;
    }
}
