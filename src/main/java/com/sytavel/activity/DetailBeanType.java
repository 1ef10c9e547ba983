/*
 * Gson type token whose getType lets DetailMessageHandler parse the code-0 detail reply into a
 * DetailBean.
 */
package com.sytavel.activity;

import com.sytavel.bean.DetailBean;
import com.google.gson.reflect.TypeToken;

class DetailBeanType extends TypeToken<DetailBean> 
{
	final DetailMessageHandler outerHandler;

	DetailBeanType(DetailMessageHandler outerHandler)
	{
		this.outerHandler = outerHandler;
	}
}
