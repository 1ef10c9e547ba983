/*
 * Shows promotion items in a list, each row giving the large picture, name, promotion price, unit
 * and the start and end of the promotion. Data arrives through setData, which refreshes the list.
 * Images load through the shared image loader with disk-only caching, RGB_565 decoding and
 * whole-number downsampling.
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
import com.sytavel.bean.RecommendBean;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<RecommendBean.DataBean> items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public RecommendAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		displayOptions = createDisplayOptions();
	}

	public DisplayImageOptions createDisplayOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	public void setData(List<RecommendBean.DataBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An unset or null list yields zero rows, so the view can be attached before data arrives.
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

		// Only a fresh layout is inflated; a recycled row keeps its views and gets new contents.
		if (null == convertView) {
			v = LayoutInflater.from(context).inflate(
					R.layout.fragment_recommend_item, null);
		}

		ImageView pro_img = ViewHolder.get(v, R.id.pro_img);
		TextView pro_title = ViewHolder.get(v, R.id.pro_title);
		TextView pro_currentPrice = ViewHolder.get(v, R.id.pro_currentPrice);
		TextView time_b_e = ViewHolder.get(v, R.id.time_b_e);
		TextView pro_standardName = ViewHolder.get(v, R.id.pro_standardName);
		imageLoader.displayImage("http://shop.example" + items.get(position).getMaxPicture(), pro_img, displayOptions);
		pro_title.setText(items.get(position).getProductName());
		// The promotion price, not the regular one, fills the price field, and the currency word
		// is placed before the unit in the next text view.
		pro_currentPrice.setText("¥ " + items.get(position).getPromotionPrice());
		pro_standardName
				.setText("元" + " / " + items.get(position).getUnit());
		// Each time value is cut at its first space and only the first part is shown, so "day
		// time" displays as "day", while a value with no space is shown whole.
		time_b_e
				.setText("开始：" + items.get(position).getPromotionStartTime()
						.split(" ")[0]
						+ " 结束："
						+ items.get(position).getPromotionEndTime().split(" ")[0]);
		return v;
	}

}
