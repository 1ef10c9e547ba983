/*
 * Gson TypeToken subclass supplying the AddCollectionBean type for favourite responses parsed by
 * SearchHandler.
 */
package com.sytavel.activity;

import com.sytavel.bean.AddCollectionBean;
import com.google.gson.reflect.TypeToken;

class SearchCollectTypeToken extends TypeToken<AddCollectionBean> {
    final SearchHandler handler;

    SearchCollectTypeToken(SearchHandler handler) {
        this.handler = handler;
    }
}
