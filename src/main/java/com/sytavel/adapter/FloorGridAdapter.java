/*
 * Fills one floor's product grid. setProducts stores a category's products, and getView shows each
 * product's name, first small picture and price per unit. getView also attaches a click listener
 * that opens the product's detail screen. Image options come from the owning FloorAdapter, and the
 * listener reads this adapter's context to start the activity.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.FloorBean.PhoListBean;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FloorGridAdapter extends BaseAdapter {
	/**
	 * The owning floor adapter. Its createDisplayOptions supplies the image settings, so both
	 * adapters load pictures the same way.
	 */
	final FloorAdapter parent;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	public List<PhoListBean> products;
	/**
	 * Package-visible so that FloorGridItemClickListener can start the detail activity from it.
	 */
	Context context;

	public FloorGridAdapter(FloorAdapter parent, Context context) {
		this.parent = parent;
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		displayOptions = parent.createDisplayOptions();
	}

	public void setProducts(List<PhoListBean> products) {
		this.products = products;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return products == null ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
		}
		ImageView one_img = ViewHolder.get(convertView, R.id.one_img);
		TextView one_title = ViewHolder.get(convertView, R.id.one_title);
		TextView one_price = ViewHolder.get(convertView, R.id.one_price);
		// The product is captured once here and shared by the text fields and the click listener,
		// so all of them refer to the same position.
		final PhoListBean product = products.get(position);
		one_title.setText(product.getProductName());

		// The picture path is appended to a fixed host prefix. Only the first entry of
		// getPicture110 is used, so that list must hold at least one entry.
		imageLoader.displayImage("http://shop.example" + product.getPicture110().get(0), one_img, this.parent.createDisplayOptions());
		// A current price of 8 with the unit 斤 shows as "¥ 8 元 / 斤".
		one_price.setText("¥ " + product.getCurrentPrice() + " 元 / " + product.getUnit());
		
		// A new listener is bound to the current product on every call, so a recycled cell opens
		// the product it now shows.
		convertView.setOnClickListener(new FloorGridItemClickListener(this, product));
		return convertView;
	}
}
