/*
 * Lists the user's collected products. setData stores the list and redraws, getCount reports its
 * size, and getView fills a reused mycollection_item row. Each row gets the product picture, its
 * name and its sell price per unit.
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
import com.sytavel.bean.MyCollectionBean.DataBean;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MyCollectionAdapter extends BaseAdapter {
	/**
	 * Null until setData is called, and getCount then returns zero rows.
	 */
	private List<DataBean> dataList;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private Context context;

	public MyCollectionAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		displayOptions = createDisplayOptions();
	}

	/**
	 * Disk cache only, RGB_565 bitmaps and integer sub-sampling keep each decoded product image
	 * small. The constructor builds these options once, and every row reuses them.
	 */
	public DisplayImageOptions createDisplayOptions() {
		return new DisplayImageOptions.Builder() // 图片加载
				.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 优化内存
				.build();
	}

	public void setData(List<DataBean> dataList) {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mycollection_item, null);
		}
		ImageView pro_img = ViewHolder.get(convertView, R.id.pro_img);
		TextView pro_title = ViewHolder.get(convertView, R.id.pro_title);
		TextView pro_currentPrice = ViewHolder.get(convertView, R.id.pro_currentPrice);

		// The picture path is appended to a fixed host prefix. The image loads into pro_img
		// asynchronously, and a recycled row reuses that ImageView.
		imageLoader.displayImage("http://shop.example" + dataList.get(position).getPicturePath(), pro_img, displayOptions);
		pro_title.setText(dataList.get(position).getProductName());
		// A sell price of 20 with the unit 盒 shows as "¥ 20/盒".
		pro_currentPrice.setText("¥ " + dataList.get(position).getAmountTaxSellPrice() + "/" + dataList.get(position).getUnit());

		return convertView;
	}
}
