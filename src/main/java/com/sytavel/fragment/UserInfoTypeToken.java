/*
 * Gson type token for UserinfoBean, used by UserInfoHandler; the handler field does not affect the
 * type.
 */
package com.sytavel.fragment;

import com.sytavel.bean.UserinfoBean;
import com.google.gson.reflect.TypeToken;

class UserInfoTypeToken extends TypeToken<UserinfoBean> {

	final UserInfoHandler handler;
	
	UserInfoTypeToken(UserInfoHandler handler) {
		this.handler = handler;
	}
}
