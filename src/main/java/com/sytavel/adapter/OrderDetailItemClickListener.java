/*
 * Opens the detail screen for one product of an order when its row is tapped. It looks up the
 * product id only at click time, from entry 0 of the adapter's current orderDetail at the captured
 * position. The id is passed as the "p_id" extra.
 */
package com.sytavel.adapter;

import android.content.Intent;
import android.view.View;

import com.sytavel.activity.DetailActivity;

class OrderDetailItemClickListener implements android.view.View.OnClickListener {
	final int position;
	final OrderDetailAdapter adapter;

	OrderDetailItemClickListener(OrderDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String productId = adapter.orderDetail.getData().get(0).getProductList().get(position).getProductId();
		Intent intent = new Intent(adapter.context, DetailActivity.class);
		intent.putExtra("p_id", productId);
		adapter.context.startActivity(intent);
	}
}
