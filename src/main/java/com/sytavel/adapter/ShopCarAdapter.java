/*
 * Lists the cart's items with image, name, price, standard name, unit, quantity and a selection
 * check box. Selection lives in a static map from row position to checked flag, and the total
 * price of selected items lives in a static float. Both are read and changed by the two click
 * listeners that the adapter attaches to every row. resetChecked has to fill the map before rows
 * are drawn, because each row reads its flag from it.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.ShopCarBean;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;

public class ShopCarAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	ShopCarBean cart;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Shared by every instance and replaced with an empty map whenever an adapter is constructed.
	 */
	static HashMap<Integer, Boolean> checkedMap;
	/**
	 * Static, so it persists across adapter instances; resetChecked clears the flags but leaves
	 * this total unchanged.
	 */
	public static float totalPrice = 0;

	public ShopCarAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		displayOptions = createDisplayOptions();
		checkedMap = new HashMap<Integer, Boolean>();
	}

	public static HashMap<Integer, Boolean> getCheckedMap() {
		return checkedMap;
	}

	public static void setCheckedMap(HashMap<Integer, Boolean> checked) {
		ShopCarAdapter.checkedMap = checked;
	}

	public void setCart(ShopCarBean items) {
		this.cart = items;
		notifyDataSetChanged();
	}

	/**
	 * Sets positions 0 to size minus one to unchecked. It needs a cart to be set first, and it
	 * leaves any entries beyond the new size in place.
	 */
	public void resetChecked() {
		for (int j = 0; j < cart.getData().size(); j++) {
			getCheckedMap().put(j, false);
		}
	}

	public DisplayImageOptions createDisplayOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	@Override
	public int getCount() {

		return cart == null ? 0 : cart.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (null == convertView) {
			v = LayoutInflater.from(context).inflate(R.layout.shop_car_item,
					null);
		}

		RelativeLayout checkView = ViewHolder.get(v, R.id.check_cirle);
		ImageView img = ViewHolder.get(v, R.id.img);
		TextView title = ViewHolder.get(v, R.id.bottom_tt);
		TextView price = ViewHolder.get(v, R.id.bottom_money);
		TextView introduce = ViewHolder.get(v, R.id.bottom_info);
		TextView count = ViewHolder.get(v, R.id.count);
		TextView standardName = ViewHolder.get(v, R.id.guige);

		final CheckBox checkBox = ViewHolder.get(v, R.id.checkBox1);

		title.setText(cart.getData().get(position).getProductName());
		introduce.setText("¥ " + cart.getData().get(position).getCurrentPrice()
				+ " " + cart.getData().get(position).getStandardName());
		price.setText("¥ " + cart.getData().get(position).getCurrentPrice()
				+ "元");
		standardName.setText(" / " + cart.getData().get(position).getUnit());
		count.setText(cart.getData().get(position).getNumber() + " 个");
		// Restoring the flag from the map keeps a recycled row from showing another row's check
		// state.
		checkBox.setChecked(checkedMap.get(position));

		imageLoader.displayImage("http://shop.example"
				+ cart.getData().get(position).getPicturePath(), img,
				displayOptions);

		// Both the row area and the check box toggle the item's selection
		checkView.setOnClickListener(new ItemCheckListener(this, position,
				checkBox));
		// New listeners are created on every bind so that each captures the position this row now
		// shows.
		checkBox.setOnClickListener(new CheckBoxListener(this, position,
				checkBox));

		return v;

	}

}
