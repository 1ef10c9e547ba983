/*
 * Does the same toggle as the check box listener but is attached to the row's clickable area. It
 * inverts the row's checked-map entry and adjusts the adapter's running total by price times
 * quantity. It then reports the total to the cart fragment with 1 for checked or 0 for unchecked,
 * and sets the check box to match.
 */
package com.sytavel.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.sytavel.fragment.ShoppingCarFragment;

import java.text.DecimalFormat;

class ItemCheckListener implements View.OnClickListener {
	final int position;
	final CheckBox checkBox;
	final ShopCarAdapter adapter;

	ItemCheckListener(ShopCarAdapter adapter, int position, CheckBox checkBox) {
		this.adapter = adapter;
		this.position = position;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		DecimalFormat decimalFormat=new DecimalFormat("##0.00"); 
		// The row needs an entry in the checked map beforehand, since a missing entry would unbox
		// null here.
		if (adapter.getCheckedMap().get(position)) {
			adapter.getCheckedMap().put(position, false);
			adapter.setCheckedMap(adapter.getCheckedMap());
			adapter.totalPrice -= Float.valueOf(adapter.cart.getData()
					.get(position).getCurrentPrice())
					* Float.valueOf(adapter.cart.getData().get(position)
							.getNumber());
			ShoppingCarFragment.updateTotal(0,
					decimalFormat.format(adapter.totalPrice));
			checkBox.setChecked(false);
		} else {
			adapter.getCheckedMap().put(position, true);
			adapter.setCheckedMap(adapter.getCheckedMap());

			adapter.totalPrice += Float.valueOf(adapter.cart.getData()
					.get(position).getCurrentPrice())
					* Float.valueOf(adapter.cart.getData().get(position)
							.getNumber());
			ShoppingCarFragment.updateTotal(1,
					decimalFormat.format(adapter.totalPrice));
			checkBox.setChecked(true);
		}
	}
}
