/*
 * Shows the products of one order. setOrderDetail stores an OrderDetailBean, and only the first
 * entry of its getData list is read; that entry's product list gives the rows. getView fills each
 * row with the name, unit price, total, count, trace code, status and picture, and decides whether
 * the row's tk button is shown. The tk button goes to the listener passed in, with the row
 * position as its tag. A tap on the rest of the row opens that product's detail through
 * OrderDetailItemClickListener, which reads orderDetail and context directly.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.OrderDetailBean;
import com.sytavel.view.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OrderDetailAdapter extends BaseAdapter {
	/**
	 * Package-visible so that OrderDetailItemClickListener can read the product id at click time;
	 * null until setOrderDetail is called.
	 */
	OrderDetailBean orderDetail;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	Context context;
	/**
	 * Supplied by the caller and shared by every row's tk button. The button's tag tells it which
	 * position was tapped.
	 */
	private View.OnClickListener clickListener;

	public OrderDetailAdapter(Context context, View.OnClickListener clickListener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		displayOptions = createDisplayOptions();
		this.clickListener = clickListener;
	}

	public DisplayImageOptions createDisplayOptions() {
		return new DisplayImageOptions.Builder() // 图片加载
				.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 优化内存
				.build();
	}

	public void setOrderDetail(OrderDetailBean orderDetail) {
		this.orderDetail = orderDetail;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Once the order is set, getData must hold at least one entry, because index 0 is read
		// without a check.
		return orderDetail != null ? orderDetail.getData().get(0).getProductList().size() : 0;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item, null);
		}
		ImageView img = ViewHolder.get(convertView, R.id.img);
		TextView bottom_tt = ViewHolder.get(convertView, R.id.bottom_tt);
		TextView bottom_money = ViewHolder.get(convertView, R.id.bottom_money);
		TextView bottom_info = ViewHolder.get(convertView, R.id.bottom_info);
		TextView count = ViewHolder.get(convertView, R.id.count);
		TextView suma = ViewHolder.get(convertView, R.id.suma);
		TextView spzt = ViewHolder.get(convertView, R.id.spzt);
		TextView bottom_standard = ViewHolder.get(convertView, R.id.bottom_standard);
		Button tk = ViewHolder.get(convertView, R.id.tk);
		// Each field reads entry 0 of getData and then the product at this position. getNumber
		// also divides the total price below, so it must be non-zero, or BigDecimal.divide throws
		// ArithmeticException.
		bottom_tt.setText(orderDetail.getData().get(0).getProductList().get(position).getProductName());
		// bottom_info shows the unit price, the total over the number: total 30 of 2 "盒" give "¥ 15.00/盒".
		bottom_info.setText("¥ " + new BigDecimal(orderDetail.getData().get(0).getProductList().get(position).getTotalPrice()).divide(new BigDecimal(orderDetail.getData().get(0).getProductList().get(position).getNumber()), 2, RoundingMode.HALF_UP) + "/" + orderDetail.getData().get(0).getProductList().get(position).getUnit());
		// Only the standard name "BT" writes the label "规格：片". Any other value clears
		// bottom_standard, so a recycled row does not keep it.
		bottom_standard.setText("");
		if (orderDetail.getData().get(0).getProductList().get(position).getStandardName().toString()!=null&&!orderDetail.getData().get(0).getProductList().get(position).getStandardName().toString().equals("")) {
			if (orderDetail.getData().get(0).getProductList().get(position).getStandardName().toString().equals("BT")) {
				bottom_standard.setText("规格：片");
			}
		}
		// bottom_money shows getTotalPrice: total 30 gives "总价¥ 30".
		bottom_money.setText("总价¥ " + orderDetail.getData().get(0).getProductList().get(position).getTotalPrice());
		// A number of 2 shows as "2个".
		count.setText(orderDetail.getData().get(0).getProductList().get(position).getNumber() + "个");
		suma.setText("追溯码：" + orderDetail.getData().get(0).getProductList().get(position).getTranCoding());
		// getOrderProductStatus supplies both the label shown here and the value tested for the tk
		// button below.
		spzt.setText("商品状态：" + orderDetail.getData().get(0).getProductList().get(position).getOrderProductStatus().getName());
		imageLoader.displayImage("http://shop.example" + orderDetail.getData().get(0).getProductList().get(position).getPicturePath(), img, displayOptions);
		// tk can be shown only for order type "7", and only for a product whose status value is
		// "6". Types "1", "4" and "6" and every other type hide it. Each branch sets the
		// visibility, so a recycled row never keeps the previous row's state.
		if (orderDetail.getData().get(0).getOrderType().getValue().equals("1")) {
			tk.setVisibility(View.GONE);
		} else if (orderDetail.getData().get(0).getOrderType().getValue().equals("4")) {
			tk.setVisibility(View.GONE);
		} else if (orderDetail.getData().get(0).getOrderType().getValue().equals("6")) {
			tk.setVisibility(View.GONE);
		} else if (orderDetail.getData().get(0).getOrderType().getValue().equals("7")) {
			if (orderDetail.getData().get(0).getProductList().get(position).getOrderProductStatus().getValue().equals("6")) {
				tk.setVisibility(View.VISIBLE);
			} else {
				tk.setVisibility(View.GONE);
			}
		} else {
			tk.setVisibility(View.GONE);
		}
		// The position tag is read back by the shared clickListener to find the product. It is set
		// again on each call because rows are recycled.
		tk.setTag(position);
		tk.setOnClickListener(clickListener);

		// A new listener captures the current position on every call, so a recycled row opens the
		// product it now shows.
		convertView.setOnClickListener(new OrderDetailItemClickListener(this, position));
		return convertView;
	}
}
