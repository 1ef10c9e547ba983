/*
 * Lists category products with a picture, name, ad text, price and unit, and gives each row two
 * tap areas. setData stores the list and redraws. getView fills each reused row and gives both tap
 * areas the listener passed to the constructor, tagging each area with the row position. That
 * listener must tell the two areas apart by the clicked view and find the product by reading the
 * tag back as an Integer.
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

public class ThreeClassProductAdapter extends BaseAdapter {
	/**
	 * Null until setData is called, and getCount then reports zero rows.
	 */
	private List<ThreeClassBean.DataBean> dataList;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private Context context;
	/**
	 * One listener serves linear_add and linear_add_car on every row.
	 */
	private View.OnClickListener clickListener;

	public ThreeClassProductAdapter(Context context, View.OnClickListener clickListener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		displayOptions = createDisplayOptions();
		this.clickListener = clickListener;
	}

	/**
	 * The constructor builds these options once: disk cache only, RGB_565 bitmaps and integer
	 * sub-sampling to keep the images small.
	 */
	public DisplayImageOptions createDisplayOptions() {
		return new DisplayImageOptions.Builder() // 图片加载
				.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 优化内存
				.build();
	}

	public void setData(List<ThreeClassBean.DataBean> dataList) {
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
		// A row is inflated only when none can be reused. A reused row has every view, listener
		// and tag set again below, so none of them is left over from the row's earlier position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listlistview_layout_right_item, null);
		}
		ImageView pro_img = ViewHolder.get(convertView, R.id.pro_img);
		TextView pro_title = ViewHolder.get(convertView, R.id.pro_title);
		TextView pro_info = ViewHolder.get(convertView, R.id.pro_info);
		TextView pro_currentPrice = ViewHolder.get(convertView, R.id.pro_currentPrice);
		TextView pro_standardName = ViewHolder.get(convertView, R.id.pro_standardName);
		
        LinearLayout linear_add = ViewHolder.get(convertView, R.id.linear_add);
        LinearLayout linear_add_car = ViewHolder.get(convertView, R.id.linear_add_car);
        
		// The picture path is appended to a fixed host prefix, and the image loads asynchronously
		// into the reused ImageView.
		imageLoader.displayImage("http://shop.example" + dataList.get(position).getPicturePath(), pro_img, displayOptions);
		pro_title.setText(dataList.get(position).getProductName());
		pro_info.setText(dataList.get(position).getAdInfo());
		// The price and the unit go to separate views: a price of 6 with the unit 袋 shows "¥ 6"
		// next to " / 袋".
		pro_currentPrice.setText("¥ " + dataList.get(position).getCurrentPrice());
        pro_standardName.setText(" / "+ dataList.get(position).getUnit());
        
        // The tags are set on every call, so a recycled row reports its current position and not
        // the one it was first built for; each tag is an autoboxed Integer.
        linear_add.setOnClickListener(clickListener);
        linear_add.setTag(position);
        linear_add_car.setOnClickListener(clickListener);
        linear_add_car.setTag(position);
		
		return convertView;
	}
}
