/*
 * Turns the order detail JSON posted as message code 0 into an OrderDetailBean stored on the
 * activity. It then fills the receiver, phone, address, product count, total and product list from
 * the first order in the reply. The next button's text and styling follow that order's type value.
 * Every outcome sets the loading, failure, content and bottom bar visibilities together, so either
 * the content or the failure view shows. Other message codes only reach the base Handler.
 */
package com.sytavel.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.sytavel.R;
import com.sytavel.util.AppUtils;

import java.lang.reflect.Type;

class OrderDetailHandler extends Handler {
    final OrderDetailActivity activity;

    OrderDetailHandler(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0: {
                String json = (String) msg.obj;
                Log.w("OrderDetailActivity", json);
                System.out.println(json);
                Type type = new OrderDetailTypeToken(this).getType();
                // Kept on the activity rather than in a local, because ReturnProductClickListener
                // later reads product ids from this same bean.
                activity.detailBean = BaseActivity.gson.fromJson(json, type);
                // Code "1" with at least one order fills the page. Code "1" with an empty data
                // list, and any other code, both show the server message in the failure view.
                if (activity.detailBean.getCode().equals("1")) {
                    if (activity.detailBean.getData().size() > 0) {
                        activity.receiverText.setText("收件人：" + activity.detailBean.getData().get(0).getMemberName());
                        activity.phoneText.setText(activity.detailBean.getData().get(0).getMemberPhone());
                        activity.addressText.setText(activity.detailBean.getData().get(0).getMemberAddress());
                        // The count is the number of product entries in the first order; for
                        // example, three entries give 共 3 件商品.
                        activity.spCountText.setText("共 " + activity.detailBean.getData().get(0).getProductList().size() + " 件商品");
                        activity.payMoneyText.setText("¥：" + activity.detailBean.getData().get(0).getTotalprice());
                        activity.adapter.setOrderDetail(activity.detailBean);
                        // Called after setOrderDetail, so it acts on the list once the adapter
                        // holds this order's products.
                        AppUtils.setListViewHeight(activity.spList, activity.getApplicationContext());
                        // Type value "1" only relabels the button as 去支付 and keeps its current
                        // colours. Values 4, 6, 7 and every other value show the type's own name
                        // in hint colour on white; the three named branches match the fallback
                        // exactly.
                        if (activity.detailBean.getData().get(0).getOrderType().getValue().equals("1")) {
                            activity.nextButton.setText("去支付");
                        } else if (activity.detailBean.getData().get(0).getOrderType().getValue().equals("4")) {
                            activity.nextButton.setText(activity.detailBean.getData().get(0).getOrderType().getName());
                            activity.nextButton.setTextColor(activity.getResources().getColor(R.color.edit_hint_color));
                            activity.nextButton.setBackgroundResource(R.color.white);
                        } else if (activity.detailBean.getData().get(0).getOrderType().getValue().equals("6")) {
                            activity.nextButton.setText(activity.detailBean.getData().get(0).getOrderType().getName());
                            activity.nextButton.setTextColor(activity.getResources().getColor(R.color.edit_hint_color));
                            activity.nextButton.setBackgroundResource(R.color.white);
                        } else if (activity.detailBean.getData().get(0).getOrderType().getValue().equals("7")) {
                            activity.nextButton.setText(activity.detailBean.getData().get(0).getOrderType().getName());
                            activity.nextButton.setTextColor(activity.getResources().getColor(R.color.edit_hint_color));
                            activity.nextButton.setBackgroundResource(R.color.white);
                        } else {
                            activity.nextButton.setText(activity.detailBean.getData().get(0).getOrderType().getName());
                            activity.nextButton.setTextColor(activity.getResources().getColor(R.color.edit_hint_color));
                            activity.nextButton.setBackgroundResource(R.color.white);
                        }
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadFailView.setVisibility(View.GONE);
                        activity.scrollView.setVisibility(View.VISIBLE);
                        activity.bottomBar.setVisibility(View.VISIBLE);
                    } else {
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadFailView.setVisibility(View.VISIBLE);
                        activity.scrollView.setVisibility(View.GONE);
                        activity.bottomBar.setVisibility(View.GONE);
                        activity.errorText.setText(activity.detailBean.getMsg());
                    }
                } else {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.loadFailView.setVisibility(View.VISIBLE);
                    activity.scrollView.setVisibility(View.GONE);
                    activity.bottomBar.setVisibility(View.GONE);
                    activity.errorText.setText(activity.detailBean.getMsg());
                }
                break;
            }
        }

        // Reached for every message code, including 0, after any handling above.
        super.handleMessage(msg);
    }
}
