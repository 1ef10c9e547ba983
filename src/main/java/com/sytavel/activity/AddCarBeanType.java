/*
 * Gson type token whose getType lets DetailMessageHandler parse the reply it handles under code 3
 * into an AddCarBean.
 */
package com.sytavel.activity;

import com.sytavel.bean.AddCarBean;
import com.google.gson.reflect.TypeToken;

class AddCarBeanType extends TypeToken<AddCarBean> 
{
	final DetailMessageHandler outerHandler;

	AddCarBeanType(DetailMessageHandler outerHandler)
	{
		this.outerHandler = outerHandler;
	}
}
