/*
 * Handles three replies for OrderConfirmActivity, each a raw JSON string in obj parsed with
 * BaseActivity.gson. Message 0 fills the order summary from the first data entry and decides
 * whether the balance option can be toggled. Message 1 is the buy reply, whose order type either
 * starts the payment request or opens a result screen. Message 2 is the payment reply, which opens
 * WebViewActivity on the returned payment URL when its code is "1103". Each time this handler
 * opens a screen, it passes the activity's orderId and then finishes this activity.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sytavel.bean.ConfirmBuyBean;
import com.sytavel.bean.PayBankBean;

import java.lang.reflect.Type;

class OrderConfirmHandler extends Handler {
    final OrderConfirmActivity activity;

    OrderConfirmHandler(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                String json =(String)message.obj;
                System.out.println(json);
                Type type = (new ConfirmOrderBeanType(this)).getType();
                activity.confirmBean = BaseActivity.gson.fromJson(json, type);
                // Only the first data element is read; on code "1" it fills the payable, balance,
                // total and address labels, next to the order id.
                if(activity.confirmBean.getCode().equals("1"))
                {
                    activity.orderIdText.setText("订单编号："+activity.orderId);
                    activity.payableText.setText("应付金额："+activity.confirmBean.getData().get(0).getPayableTotalPrice());
                    activity.balanceText.setText("账户余额："+activity.confirmBean.getData().get(0).getAccountBalance());
                    activity.totalText.setText("商品总额："+activity.confirmBean.getData().get(0).getTotalPrice());
                    activity.addressText.setText(activity.confirmBean.getData().get(0).getDeliveryAddress());
                    // Use-balance type "2" locks both the checkbox and its row so the balance
                    // cannot be toggled; any other value makes both clickable again.
                    if(activity.confirmBean.getData().get(0).getUseBalanceType().getValue().equals("2")) {
                        activity.balanceCheck.setClickable(false);
                        activity.balanceRow.setClickable(false);
                        activity.userBalanceText.setText("必须使用余额");
                    } else{
                        activity.balanceCheck.setClickable(true);
                        activity.balanceRow.setClickable(true);
                        activity.userBalanceText.setText("使用余额");
                    }
                    activity.loadingView.setVisibility(View.GONE);
                    activity.loadFailView.setVisibility(View.GONE);
                }
                else
                {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.loadFailView.setVisibility(View.VISIBLE);
                    activity.errorText.setText(activity.confirmBean.getMsg());
                }
                break;
            case 1:
                String buyJson = (String)message.obj;
                System.out.println(buyJson);
                Type buyType = (new ConfirmBuyBeanType(this)).getType();
                ConfirmBuyBean confirmBuyBean = BaseActivity.gson.fromJson(buyJson, buyType);
                // Order type "1" goes on to the payment request, and types "3" and "4" open
                // OrderFinishActivity with extra "orderid". Any other type opens
                // OrderDetailActivity with extra "order_id", so keep each key with its target. A
                // code other than "1" only toasts the message.
                if(confirmBuyBean.getCode().equals("1"))
                    if(confirmBuyBean.getData().get(0).getOrderType().getValue().equals("1")) {
                        try {
                            // The loading dialog stays open on this path; the payment reply in
                            // case 2, or a failure in OrderPayBankCallback, closes it.
                            activity.pay(activity.orderId);
                        }
                        catch(Exception exception)
                        {
                            exception.printStackTrace();
                        }
                    } else if(confirmBuyBean.getData().get(0).getOrderType().getValue().equals("3"))
                    {
                        Intent intent = new Intent(activity, OrderFinishActivity.class);
                        intent.putExtra("orderid", activity.orderId);
                        activity.startActivity(intent);
                        activity.finish();
                    }else if(confirmBuyBean.getData().get(0).getOrderType().getValue().equals("4"))
                    {
                        Intent intent = new Intent(activity, OrderFinishActivity.class);
                        intent.putExtra("orderid", activity.orderId);
                        activity.startActivity(intent);
                        activity.finish();
                    }else{

                        Intent intent = new Intent(activity, OrderDetailActivity.class);
                        intent.putExtra("order_id", activity.orderId);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                else
                    activity.showToast(confirmBuyBean.getMsg());
                break;
            case 2:
                activity.loadingDialog.cancel();
                String payJson = (String)message.obj;
                System.out.println(payJson);
                Type payType = (new PayBankBeanType(this)).getType();
                PayBankBean payBankBean = BaseActivity.gson.fromJson(payJson, payType);
                // Code "1103" is the only one that leads to payment: the first data entry's
                // payment URL and the order id go to WebViewActivity. Any other code only toasts
                // the message.
                if(payBankBean.getCode().equals("1103")) {

                   Intent intent = new Intent(activity, WebViewActivity.class);
                      intent.putExtra("url", payBankBean.getData().get(0).getPaymentUrl());
                      intent.putExtra("order_id", activity.orderId);
                      activity.startActivity(intent);
                     activity.finish();
                } else
                    activity.showToast(payBankBean.getMsg());
                break;
        }
        super.handleMessage(message);
    }
}
