/*
 * Supplies product rows to a list view, one per item handed to setData, showing an image, name, ad
 * text, price and standard name. Images load through the shared image loader with one options
 * object built in the constructor. Both add buttons in a row call back to the single listener
 * given to the constructor, with the row position stored as each button's tag.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.ThreeClassBean;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private View.OnClickListener clickListener;
	private List<ThreeClassBean.DataBean> items;

	public ProductAdapter(Context context, View.OnClickListener clickListener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		displayOptions = createDisplayOptions();
		this.clickListener = clickListener;
	}

	/**
	 * Images are cached on disk only, decoded as RGB_565 and downsampled by a whole-number factor
	 * to limit memory.
	 */
	public DisplayImageOptions createDisplayOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	public void setData(List<ThreeClassBean.DataBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before setData is called, or after null is passed, the list shows zero rows instead of
		// failing.
		return items == null ? 0 : items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// A recycled row is reused as it is, and only its contents are rebound below.
		if (null == convertView) {
			v = LayoutInflater.from(context).inflate(
					R.layout.listlistview_layout_right_item, null);
		}

		ImageView pro_img = ViewHolder.get(v, R.id.pro_img);
		TextView pro_title = ViewHolder.get(v, R.id.pro_title);
		TextView pro_info = ViewHolder.get(v, R.id.pro_info);
		TextView pro_currentPrice = ViewHolder.get(v, R.id.pro_currentPrice);
		TextView pro_standardName = ViewHolder.get(v, R.id.pro_standardName);
		LinearLayout linear_add = ViewHolder.get(v, R.id.linear_add);
		LinearLayout linear_add_car = ViewHolder.get(v, R.id.linear_add_car);

		// The picture path is appended to a fixed host to form the image address.
		imageLoader.displayImage("http://shop.example" + items.get(position).getPicturePath(), pro_img, displayOptions);
		pro_title.setText(items.get(position).getProductName());
		pro_info.setText(items.get(position).getAdInfo());
		pro_currentPrice.setText("¥ " + items.get(position).getCurrentPrice());
		pro_standardName
				.setText(" / " + items.get(position).getStandardName());

		linear_add.setOnClickListener(clickListener);
		// The tag carries the row position so the shared listener can look up the item, and it can
		// tell the two buttons apart only from the clicked view itself.
		linear_add.setTag(position);
		linear_add_car.setOnClickListener(clickListener);
		linear_add_car.setTag(position);
		return v;
	}

}
