/*
 * Adapter for the product rows nested inside one order row of AllOrderAdapter. Each row shows the
 * product name, the getAmountTaxSellPrice value with its unit, the purchased count and the product
 * status name, plus an image loaded from a fixed host prefix plus the picture path. The owning
 * AllOrderAdapter creates one of these per bound row and passes it that order's products through
 * setProducts. Image options are borrowed from that owner.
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
import com.sytavel.bean.OrderBean.productListBean;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderProductAdapter extends BaseAdapter {
	final AllOrderAdapter orderAdapter;
	private LayoutInflater inflater;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Filled by setProducts; while it is null the list shows no rows.
	 */
	public List<productListBean> products;

	public OrderProductAdapter(AllOrderAdapter allOrderAdapter,Context context){
		orderAdapter=allOrderAdapter;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
		// Options come from the owner's createDisplayOptions, so order and product images cache
		// and decode the same way.
		this.displayOptions = allOrderAdapter.createDisplayOptions();
	}
	public void setProducts(List<productListBean> products) {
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

	


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated only when no recycled row is offered; each view written below is
		// rewritten on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.allorderadapter_child_item, null);
		}
		ImageView img = ViewHolder.get(convertView, R.id.img);
		TextView bottom_tt = ViewHolder.get(convertView,
				R.id.bottom_tt);
		TextView bottom_farmer_name = ViewHolder.get(convertView,
				R.id.bottom_farmer_name);
		TextView bottom_origin_name = ViewHolder.get(convertView,
				R.id.bottom_origin_name);
		TextView market_price = ViewHolder.get(convertView,
				R.id.market_price);
		TextView company_name = ViewHolder.get(convertView,
				R.id.company_name);
		TextView company_phone = ViewHolder.get(convertView,
				R.id.company_phone);
		TextView cheng = ViewHolder.get(convertView,
				R.id.cheng);
		TextView logistics_info = ViewHolder.get(convertView,
				R.id.logistics_info);
		TextView suma = ViewHolder.get(convertView,
				R.id.suma);
		
		productListBean data=products.get(position);
		bottom_tt.setText(data.getProductName());
		 // Options are built again on each bind by the owner's createDisplayOptions; their
		 // settings match the displayOptions field.
		 imageLoader.displayImage("http://store.example"+data.getPicturePath(), img, orderAdapter.createDisplayOptions());
		 // Price 12.5 with unit kg shows as "¥ 12.5/kg".
		 bottom_farmer_name.setText("¥ " + data.getAmountTaxSellPrice() + "/" + data.getUnit());
		 bottom_origin_name.setText("已购" + data.getNumber() + "个");
		 suma.setText("商品状态：" + data.getOrderProductStatus().getName());
		return convertView;
	}

}
