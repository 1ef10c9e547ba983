/*
 * List adapter that renders cart entries. Each row shows the product name, price with unit,
 * quantity after an X, and an image loaded from a fixed host prefix plus the entry's picture path.
 * setItems swaps the backing list and refreshes the view; a null list yields zero rows.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.GetCarInfoBean.btOrderList;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CartItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	private List<btOrderList> items;
	
	public CartItemAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
		this.displayOptions = createDisplayOptions();
	}
	
	/**
	 * Memory caching is off and disk caching on. RGB_565 uses two bytes per pixel against four for
	 * ARGB_8888, and IN_SAMPLE_INT scales images down by whole-number sampling.
	 */
	public DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder()
        	.cacheInMemory(false)
        	.cacheOnDisc(true)
        	.bitmapConfig(Bitmap.Config.RGB_565)
        	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        	.build();
    }

	/**
	 * The list is stored as given, so later changes to it show only after another
	 * notifyDataSetChanged.
	 */
	public void setItems(List<btOrderList> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed placeholders, so a row's position is the only handle
		// on its entry.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated only when no recycled row is offered; otherwise the old row is
		// rebound with this entry's values.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.choose_info_item, null);
		}
		ImageView img = ViewHolder.get(convertView, R.id.img);
		TextView bottom_tt = ViewHolder.get(convertView,
				R.id.bottom_tt);
		TextView bottom_money = ViewHolder.get(convertView,
				R.id.bottom_money);
		TextView bottom_info = ViewHolder.get(convertView,
				R.id.bottom_info);
		TextView count = ViewHolder.get(convertView, R.id.count);
		bottom_tt.setText(items.get(position).getProductName());
		// Price 9.9 with unit box shows as "¥ 9.9 / box".
		bottom_money.setText("¥ " + items.get(position).getCurrentPrice() + " / " + items.get(position).getUnit());
		count.setText("X " + items.get(position).getNumber());
		// The image request is issued on every bind, so a recycled ImageView is given this entry's
		// picture.
		imageLoader.displayImage("http://store.example"+items.get(position).getPicturePath(), img, displayOptions);
		return convertView;
	}

}
