/*
 * Gson type token whose getType() returns BalanceBean, which PurseHandler uses to parse the wallet
 * balance reply.
 */
package com.sytavel.activity;

import com.sytavel.bean.BalanceBean;
import com.google.gson.reflect.TypeToken;

class BalanceTypeToken extends TypeToken<BalanceBean> {
    final PurseHandler handler;

    BalanceTypeToken(PurseHandler handler) {
        this.handler = handler;
    }
}
