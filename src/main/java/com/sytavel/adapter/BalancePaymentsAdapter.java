/*
 * Feeds a list view with balance payment rows. setData stores the list and triggers a redraw,
 * getCount reports its size, and getView refills one reused purse_item row with the entry's time,
 * price and balance. The list reference is the only state that setData and getView share.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.BalancePaymentsBean;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class BalancePaymentsAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, and null until setData is called; getCount treats null as
	 * zero rows.
	 */
	private List<BalancePaymentsBean.DataBean> dataList;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private Context context;

	public BalancePaymentsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		displayOptions = createDisplayOptions();
	}

	/**
	 * Builds image options with disk caching only, RGB_565 bitmaps (2 bytes per pixel instead of
	 * the 4 of ARGB_8888) and decoding at an integer sub-sample factor.
	 */
	public DisplayImageOptions createDisplayOptions() {
		return new DisplayImageOptions.Builder() // 图片加载
				.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 优化内存
				.build();
	}

	/**
	 * notifyDataSetChanged makes the list view call getCount and getView again against the new
	 * list.
	 */
	public void setData(List<BalancePaymentsBean.DataBean> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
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
		// A null convertView means no row is free for reuse, so one is inflated. Otherwise an old
		// row is refilled, so every field below must be set on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.purse_item, null);
		}
		TextView createTime =  ViewHolder.get(convertView, R.id.createTime);
		TextView price = ViewHolder.get(convertView, R.id.price);
		TextView balance = ViewHolder.get(convertView, R.id.balance);
		// The price gets the yuan sign and a space in front: a price of 12.5 shows as "¥ 12.5".
		price.setText("¥ " + dataList.get(position).getPrice());
		createTime.setText(dataList.get(position).getCreateTime());
		balance.setText(dataList.get(position).getBalance());
		return convertView;
	}
}
