/*
 * Gson type token for LoginBean, used by LoginHandler; the handler field does not affect the type.
 */
package com.sytavel.fragment;

import com.sytavel.bean.LoginBean;
import com.google.gson.reflect.TypeToken;

//登录实体Bean 的类型

class LoginTypeToken extends TypeToken<LoginBean> {
    final LoginHandler handler;

    LoginTypeToken(LoginHandler loginHandler) {
        handler = loginHandler;
    }
}
