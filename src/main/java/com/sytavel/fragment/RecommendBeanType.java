/*
 * TypeToken subclass fixing RecommendBean as the type RecommendHandler passes to gson.fromJson.
 */
package com.sytavel.fragment;

import com.sytavel.bean.RecommendBean;
import com.google.gson.reflect.TypeToken;

class RecommendBeanType extends TypeToken<RecommendBean> {
    final RecommendHandler handler;
    RecommendBeanType(RecommendHandler recommendHandler) {
        handler = recommendHandler;
    }
}
