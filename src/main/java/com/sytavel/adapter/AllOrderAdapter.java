/*
 * List adapter for orders. Each row shows the order number, time, item count with amount payable
 * and the order type's name, plus an action button whose label depends on the status string given
 * to the constructor. Each row also has a nested ListView of the order's products, backed by a
 * fresh OrderProductAdapter. The action button and the order-type text share the caller's click
 * listener and carry the row position as their tag, so one listener can tell which order was
 * tapped. setOrders replaces the list and refreshes; a null list shows no rows.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.OrderBean.DataBean;
import com.sytavel.util.AppUtils;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class AllOrderAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Reassigned on each getView call, so it refers only to the product adapter of the most
	 * recently bound row.
	 */
	private OrderProductAdapter productAdapter;
	private List<DataBean> orders;
	/**
	 * Chosen by the caller, this one value decides the button label for every row, whatever each
	 * order holds.
	 */
	private String status;
	private View.OnClickListener clickListener;
	
	
	public AllOrderAdapter(Context context,String status,View.OnClickListener listener){
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
		this.displayOptions = this.createDisplayOptions();
		this.clickListener=listener;
		this.status=status;
	}
	
	/**
	 * Disk-only caching with RGB_565 bitmaps and whole-number sampling; OrderProductAdapter calls
	 * this method to get the same options.
	 */
	public DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder()
        	.cacheInMemory(false)
        	.cacheOnDisc(true)
        	.bitmapConfig(Bitmap.Config.RGB_565)
        	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        	.build();
    }

	public void setOrders(List<DataBean> orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	/**
	 * getItem and getItemId return fixed placeholders, so the position tags are the only way to
	 * reach a row's order.
	 */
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
		// A recycled row is rebound in full below, so no earlier order's text or tags survive.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.allorderadapter_item, null);
		}
		TextView order_num = ViewHolder.get(convertView, R.id.order_num);
		TextView cancel_order = ViewHolder.get(convertView, R.id.cancel_order);
		ListView lv=ViewHolder.get(convertView, R.id.lv);
		
		TextView order_s = ViewHolder.get(convertView, R.id.order_s);
		TextView order_time = ViewHolder.get(convertView, R.id.order_time);
		Button order_settlement = ViewHolder.get(convertView, R.id.order_settlement);
		DataBean data=orders.get(position);
		 order_num.setText("订单编号："+data.getOrderDetailId());
		 order_time.setText("订单时间："+data.getCreateTime());
		 order_s.setText("共"+data.getTotalNumber()+"件商品，实付款¥ "+data.getPayables());
		 cancel_order.setText(data.getOrderType().getName());
		 // Statuses "0", "4" and "6" share one label, "1" gets a second, and any other value gets
		 // a third; the button is made visible in every branch.
		 if (status.equals("0")) {
			 order_settlement.setVisibility(View.VISIBLE);
			 order_settlement.setText("查看订单");
			 
		 }else if (status.equals("1")) {
			 order_settlement.setText("去支付");
			 order_settlement.setVisibility(View.VISIBLE);
		 }else if (status.equals("4")) {
			 order_settlement.setText("查看订单");
			 order_settlement.setVisibility(View.VISIBLE);
		}else if (status.equals("6")) {
			 order_settlement.setText("查看订单");
			 order_settlement.setVisibility(View.VISIBLE);
		} else{
			 order_settlement.setText("退款");
			 order_settlement.setVisibility(View.VISIBLE);
		}
		 
		 // A new product adapter is built on every bind, including recycled rows, so the nested
		 // list never shows a previous order's products.
		 productAdapter = new OrderProductAdapter(this, context);
		 // the nested list is sized to show every product row
		 LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		 // Height is dip2px's value for 135 times the product count: if that value is 270, three
		 // products give 810 px, and an order with no products gets height 0.
		 lp.height = AppUtils.dip2px(context, 135) * Integer.valueOf(data.getProductList().size());
		 lv.setLayoutParams(lp);
		 lv.setAdapter(productAdapter);
		 // The products are set after setAdapter, and setProducts calls notifyDataSetChanged, so
		 // the nested list refreshes with them.
		 productAdapter.setProducts(orders.get(position).getProductList());
		 order_settlement.setOnClickListener(clickListener);
		 // The tag is the row position as an Integer. It is reset on each bind, so a recycled view
		 // always points to its current row.
		 order_settlement.setTag(position);
		 cancel_order.setOnClickListener(clickListener);
		 cancel_order.setTag(position);
		return convertView;
	}

}
