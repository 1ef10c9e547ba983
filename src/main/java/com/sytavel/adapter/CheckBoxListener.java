/*
 * Flips one cart row's selection when its check box is clicked. It inverts the row's entry in the
 * adapter's shared checked map and adds or subtracts that row's price times quantity from the
 * adapter's running total. It then sends the new total to the cart fragment, with 1 when checking
 * and 0 when unchecking.
 */
package com.sytavel.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.sytavel.fragment.ShoppingCarFragment;

import java.text.DecimalFormat;

class CheckBoxListener implements View.OnClickListener {
	final int position;
	final CheckBox checkBox;
	final ShopCarAdapter adapter;

	CheckBoxListener(ShopCarAdapter adapter, int position, CheckBox checkBox) {
		this.adapter = adapter;
		this.position = position;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		DecimalFormat decimalFormat=new DecimalFormat("##0.00"); 
		if (adapter.getCheckedMap().get(position)) {
			adapter.getCheckedMap().put(position, false);
			adapter.setCheckedMap(adapter.getCheckedMap());
			// Both fields are parsed as floats, so a price of "12.5" and a number of "2" move the
			// total by 25.0, which then formats as "25.00".
			adapter.totalPrice -= Float.valueOf(adapter.cart.getData()
					.get(position).getCurrentPrice())
					* Float.valueOf(adapter.cart.getData().get(position)
							.getNumber());
			ShoppingCarFragment.updateTotal(0, decimalFormat.format(adapter.totalPrice));
			checkBox.setChecked(false);
		} else {
			adapter.getCheckedMap().put(position, true);
			adapter.setCheckedMap(adapter.getCheckedMap());

			adapter.totalPrice += Float.valueOf(adapter.cart.getData()
					.get(position).getCurrentPrice())
					* Float.valueOf(adapter.cart.getData().get(position)
							.getNumber());
			ShoppingCarFragment.updateTotal(1, decimalFormat.format(adapter.totalPrice));
			checkBox.setChecked(true);
		}
	}
}
