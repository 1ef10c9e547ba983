/*
 * Gson TypeToken subclass supplying the AddCarBean type for add-to-cart responses in
 * SearchHandler.
 */
package com.sytavel.activity;

import com.sytavel.bean.AddCarBean;
import com.google.gson.reflect.TypeToken;

class SearchAddCarTypeToken extends TypeToken<AddCarBean> {
    final SearchHandler handler;

    SearchAddCarTypeToken(SearchHandler handler) {
        this.handler = handler;
    }
}
