/*
 * TypeToken subclass giving ShopCarBean, the type ShoppingCarHandler parses cart-list replies
 * into.
 */
package com.sytavel.fragment;

import com.sytavel.bean.ShopCarBean;
import com.google.gson.reflect.TypeToken;

class ShopCarBeanType extends TypeToken<ShopCarBean> {
    final ShoppingCarHandler handler;
    ShopCarBeanType(ShoppingCarHandler shoppingCarHandler) {
        handler = shoppingCarHandler;
    }
}
