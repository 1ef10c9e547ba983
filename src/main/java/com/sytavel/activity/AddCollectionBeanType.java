/*
 * Gson type token whose getType lets DetailMessageHandler parse the reply it handles under code 2
 * into an AddCollectionBean.
 */
package com.sytavel.activity;

import com.sytavel.bean.AddCollectionBean;
import com.google.gson.reflect.TypeToken;

class AddCollectionBeanType extends TypeToken<AddCollectionBean> 
{
	final DetailMessageHandler outerHandler;

	AddCollectionBeanType(DetailMessageHandler outerHandler)
	{
		this.outerHandler = outerHandler;
	}
}
