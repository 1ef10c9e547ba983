/*
 * Gson type token for AddCollectionBean. ClassifyChildHandler calls getType() on a new instance to
 * parse the JSON of message 2.
 */
package com.sytavel.fragment;

import com.sytavel.bean.AddCollectionBean;
import com.google.gson.reflect.TypeToken;

class AddCollectionBeanToken extends TypeToken<AddCollectionBean> {
    final ClassifyChildHandler classifyChildHandler;

    AddCollectionBeanToken(ClassifyChildHandler handler) {
        this.classifyChildHandler = handler;
    }
}
