/*
 * Gson type token: as a TypeToken subclass, getType() returns BalancePaymentsBean, which
 * PurseHandler passes to fromJson for consumption records replies.
 */
package com.sytavel.activity;

import com.sytavel.bean.BalancePaymentsBean;
import com.google.gson.reflect.TypeToken;

class BalancePaymentsTypeToken extends TypeToken<BalancePaymentsBean> {
    final PurseHandler handler;

    BalancePaymentsTypeToken(PurseHandler handler) {
        this.handler = handler;
    }
}
