/*
 * Gson TypeToken subclass supplying the ThreeClassBean type for the paged search results parsed by
 * SearchHandler.
 */
package com.sytavel.activity;

import com.sytavel.bean.ThreeClassBean;
import com.google.gson.reflect.TypeToken;

class SearchThreeClassTypeToken extends TypeToken<ThreeClassBean> {
    final SearchHandler handler;

    SearchThreeClassTypeToken(SearchHandler handler) {
        this.handler = handler;
    }
}
