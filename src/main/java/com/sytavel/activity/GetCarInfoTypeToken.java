/*
 * Gson TypeToken subclass supplying the GetCarInfoBean type that ChooseInfoHandler uses to parse
 * cart info responses.
 */
package com.sytavel.activity;

import com.sytavel.bean.GetCarInfoBean;
import com.google.gson.reflect.TypeToken;

class GetCarInfoTypeToken extends TypeToken<GetCarInfoBean> {
    final ChooseInfoHandler handler;

    GetCarInfoTypeToken(ChooseInfoHandler handler) {
        this.handler = handler;
    }
}
