/*
 * Adapter for a left-hand category menu. It reads its rows from the list inside the first data
 * entry of a TwoClassBean and shows each entry's menu name. The entry whose isY is true gets a
 * white background and a visible green line; the others get the classifleft color and a hidden
 * line. setData replaces the bean and refreshes; null data shows nothing.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.TwoClassBean;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class CategoryLeftAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	private TwoClassBean data;
	
	public CategoryLeftAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
		this.displayOptions = createDisplayOptions();
	}
	
	public DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder()
        	.cacheInMemory(false)
        	.cacheOnDisc(true)
        	.bitmapConfig(Bitmap.Config.RGB_565)
        	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        	.build();
    }

	public void setData(TwoClassBean data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Only the first data entry's list counts: if that entry lists five menus there are five
		// rows, and later entries are ignored.
		return data != null ? data.getData().get(0).getList().size(): 0;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.listlistview_layout_left_item, null);
		}
		// Both branches below set the background and the line's visibility, so a recycled row
		// never keeps a previous row's highlight.
		View greenline = ViewHolder.get(convertView, R.id.greenline);
		LinearLayout menubg = ViewHolder.get(convertView,
				R.id.menubg);
		TextView menuname = ViewHolder.get(convertView,
				R.id.menuname);
		menuname.setText(data.getData().get(0).getList().get(position).getMenuName());
		// the selected category gets a white background and the green marker
		if(data.getData().get(0).getList().get(position).isY()==true){
			menubg.setBackgroundColor(context.getResources().getColor(R.color.white));
			greenline.setVisibility(View.VISIBLE);
		}else{
			menubg.setBackgroundColor(context.getResources().getColor(R.color.classifleft));
			// INVISIBLE rather than GONE keeps the line's space, so menu names stay at the same
			// offset whether or not a row is selected.
			greenline.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
