/*
 * Handler that turns the activity's string replies into beans through Gson and updates the screen.
 * Code 0 parses the detail response. When its code is "1" it fills the banner URLs and page count,
 * builds the indicators, attaches a new BannerPagerAdapter, starts auto-scroll and fills the text
 * fields and web view; otherwise it shows the failure layout with the server message. Codes 2 and
 * 3 cancel the loading dialog, parse the reply and toast its message, and code 3 also sends a
 * broadcast. Other codes are ignored.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sytavel.bean.AddCarBean;
import com.sytavel.bean.AddCollectionBean;
import com.sytavel.bean.DetailBean;

import java.lang.reflect.Type;

class DetailMessageHandler extends Handler 
{
	final DetailActivity activity;

	DetailMessageHandler(DetailActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		String json;
		Type type;
		Intent broadcast;
        switch (msg.what) {
            case 0:
            	json = (String) msg.obj;
            	type = new DetailBeanType(this).getType();
                // The parsed bean is kept on the activity, so later code can still read it after
                // this message is handled.
                activity.detail = BaseActivity.gson.fromJson(json, type);

                // Any code other than "1" takes the failure branch, which shows getMsg in
                // errorText.
                if (activity.detail.getCode().equals("1")) {
                    //刷新数据
                    DetailBean.DataBean data = activity.detail.getData().get(0);
                    // Only the first data entry is shown, and its pictures are appended to
                    // whatever adUrls already holds.
                    activity.adUrls.addAll(data.getPicture110());
                    // pageIndex is read by BannerPagerAdapter.getCount and by SlideshowHandler's
                    // modulo. It must be set before the adapter is attached.
                    activity.pageIndex = activity.adUrls.size();
                    // setupIndicators receives the same count that the adapter will report from
                    // getCount.
                    activity.setupIndicators(activity.pageIndex);
                    activity.adPager.setAdapter(new BannerPagerAdapter(activity));
                    activity.startAutoScroll();
                    activity.productTitleText.setText(data.getProductName());
                    activity.addInfoText.setText(data.getAdInfo());
                    // Price, a slash and the unit are joined, so price 12.5 with unit kg reads
                    // "12.5 / kg".
                    activity.priceText.setText(data.getCurrentPrice() + " / " + data.getUnit());
                    String packStr;
                    // Only the exact value "BT" selects the first label; any other standard name
                    // gets the second.
                    if (data.getStandardName().equals("BT")) {
                        packStr = "片";
                    } else {
                        packStr = "非BT";
                    }
                    activity.standardNameText.setText("规格:" + packStr);
                    // Both quantity fields start at 1 for a freshly loaded product.
                    activity. quantityText.setText("1");
                    activity.countText.setText("1");
                    activity.stockText.setText(data.getInventoryCount());
                    // The introduction HTML is wrapped in a full UTF-8 document whose style caps
                    // images at the view width, so wide pictures shrink instead of overflowing.
                    String htmlTmp =
                            "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><style type=\"text/css\">img{max-width: 100%;}</style></head><body>"
                                    + data.getIntroduce()
                                    + "</body></html>";
                    // With a null base URL, relative paths inside the introduction have no host to
                    // resolve against.
                    activity.webView.loadDataWithBaseURL(null, htmlTmp, "text/html", "UTF-8", null);
                    // The scroll view is revealed only after every field has been filled.
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.loadFailLayout.setVisibility(View.GONE);
                    activity.scrollView.setVisibility(View.VISIBLE);
                } else {
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.loadFailLayout.setVisibility(View.VISIBLE);
                    activity.errorText.setText(activity.detail.getMsg());
                }
                break;
            case 2:
                // The dialog is cancelled before parsing, so it closes even if the reply cannot be
                // parsed.
                activity.loadingDialog.cancel();
                String json2 = (String) msg.obj;
                System.out.println(json2);
            	type = new AddCollectionBeanType(this).getType();
            	AddCollectionBean addCollectionBean = BaseActivity.gson.fromJson(json2,
                        type);
                // Of the parsed bean, only the server message is used.
                activity.showToast(addCollectionBean.getMsg());
                break;
            case 3:
                activity.loadingDialog.cancel();
                String json3 = (String) msg.obj;
                System.out.println(json3);
            	type = new AddCarBeanType(this).getType();
            	AddCarBean addCarBean = BaseActivity.gson.fromJson(json3,
                        type);
                // The broadcast carries no extras, so receivers of action.shop.car get only the
                // action. It is sent before the toast.
                broadcast = new Intent();
                broadcast.setAction("action.shop.car");
                activity.sendBroadcast(broadcast);
                activity.showToast(addCarBean.getMsg());
                break;
            default:
                break;
        }
    }
}
