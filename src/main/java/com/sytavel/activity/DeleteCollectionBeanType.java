/*
 * Gson type token for DeleteCollectionBean; MyCollectionHandler's case 1 uses it to parse the
 * reply to a delete request.
 */
package com.sytavel.activity;

import com.sytavel.bean.DeleteCollectionBean;
import com.google.gson.reflect.TypeToken;

class DeleteCollectionBeanType extends TypeToken<DeleteCollectionBean> {
    final MyCollectionHandler handler;

    DeleteCollectionBeanType(MyCollectionHandler myCollectionHandler) {
        handler = myCollectionHandler;
    }
}
