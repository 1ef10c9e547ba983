/*
 * Gson type token for MyCollectionBean; MyCollectionHandler's case 0 uses it to parse each page of
 * collections.
 */
package com.sytavel.activity;

import com.sytavel.bean.MyCollectionBean;
import com.google.gson.reflect.TypeToken;

class MyCollectionBeanType extends TypeToken<MyCollectionBean> {
    final MyCollectionHandler handler;

    MyCollectionBeanType(MyCollectionHandler collectionHandler) {
        handler = collectionHandler;
    }
}
