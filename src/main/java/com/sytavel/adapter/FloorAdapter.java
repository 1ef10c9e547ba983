/*
 * Drives the home page floors, where each row is a category with a title and a nested grid of its
 * products. setFloor stores a FloorBean whose getData list gives one row per category. getView
 * sets the row title and gives the row's ClassGridView a fresh FloorGridAdapter filled with that
 * category's product list. Each grid adapter keeps a reference to this adapter so it can reuse its
 * image options.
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
import com.sytavel.bean.FloorBean;
import com.sytavel.view.ClassGridView;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class FloorAdapter extends BaseAdapter {
	/**
	 * Null until setFloor is called, and getCount then reports zero; once it is set, getData must
	 * not be null.
	 */
	private FloorBean floor;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private Context context;
	/**
	 * Holds only the grid adapter of the row built last, because each getView call overwrites it.
	 */
	private FloorGridAdapter gridAdapter;

	public FloorAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		displayOptions = createDisplayOptions();
	}

	/**
	 * Disk cache only, RGB_565 bitmaps and integer sub-sampling keep decoded images small;
	 * FloorGridAdapter calls this method for its own pictures.
	 */
	public DisplayImageOptions createDisplayOptions() {
		return new DisplayImageOptions.Builder() // 图片加载
				.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 优化内存
				.build();
	}

	public void setFloor(FloorBean floor) {
		this.floor = floor;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return floor == null ? 0 : floor.getData().size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_home_item, null);
		}
		TextView floor_title =  ViewHolder.get(convertView, R.id.floor_title);
		ClassGridView gridView = ViewHolder.get(convertView, R.id.gridview);
		floor_title.setText(floor.getData().get(position).getCategoryName());
		// A new grid adapter is built on every call, recycled rows included. It is attached before
		// setProducts, so the products reach the grid through notifyDataSetChanged.
		gridAdapter = new FloorGridAdapter(this,context);
		gridView.setAdapter(gridAdapter);
		gridAdapter.setProducts(floor.getData().get(position).getProductPhoVOList());

		return convertView;
	}
}
