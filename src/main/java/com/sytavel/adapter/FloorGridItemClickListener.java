/*
 * Opens the product detail screen when a floor grid cell is tapped. It passes the product id
 * captured at bind time under the extra key "p_id", and it uses the grid adapter's context to
 * build and start the intent.
 */
package com.sytavel.adapter;

import android.content.Intent;
import android.view.View;

import com.sytavel.activity.DetailActivity;
import com.sytavel.bean.FloorBean.PhoListBean;

class FloorGridItemClickListener implements android.view.View.OnClickListener {
	final PhoListBean product;
	final FloorGridAdapter adapter;

	FloorGridItemClickListener(FloorGridAdapter adapter, PhoListBean product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, DetailActivity.class);
		intent.putExtra("p_id", product.getProductId());
		adapter.context.startActivity(intent);
	}
}
