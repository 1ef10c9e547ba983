/*
 * Subclasses TypeToken<LoginBean> so that getType() yields LoginBean's type for Gson; the stored
 * handler reference is not read here.
 */
package com.sytavel.activity;

import com.sytavel.bean.LoginBean;
import com.google.gson.reflect.TypeToken;

/**
 * LoginBean 的类型令牌
 * 
 */
class LoginBeanTypeToken extends TypeToken<LoginBean> {
    // 外部处理器
    final FinishLoginHandler outer;


    LoginBeanTypeToken(FinishLoginHandler outer) {
        this.outer = outer;
    }
}
