/*
 * Gson TypeToken subclass whose getType() gives DeleteShopcarBean, used by ShoppingCarHandler to
 * parse delete replies.
 */
package com.sytavel.fragment;

import com.sytavel.bean.DeleteShopcarBean;
import com.google.gson.reflect.TypeToken;

class DeleteShopcarBeanType extends TypeToken<DeleteShopcarBean> {
    final ShoppingCarHandler handler;
    DeleteShopcarBeanType (ShoppingCarHandler shoppingCarHandler) {
        handler = shoppingCarHandler;
    }
}
