/*
 * Gson TypeToken subclass whose getType() yields ConfirmBuyBean for parsing confirm-buy responses;
 * it stores the creating handler.
 */
package com.sytavel.activity;

import com.sytavel.bean.ConfirmBuyBean;
import com.google.gson.reflect.TypeToken;

class ConfirmBuyTypeToken extends TypeToken<ConfirmBuyBean> {
    final ChooseInfoHandler handler;

    ConfirmBuyTypeToken(ChooseInfoHandler handler) {
        this.handler = handler;
    }
}
