/*
 * Turns the JSON strings posted by the choose-info callbacks into UI updates and navigation, keyed
 * by Message.what. Case 0 parses cart info, picks the pay type and fills the address, count, price
 * and product list. Case 1 handles order creation and chains into confirmOrder. Case 2 handles
 * order submission and opens OrderConfirmActivity. Case 3 handles confirm-buy and opens
 * OrderFinishActivity. Parsed results are stored on the activity (carInfo, orderBean). Case 3
 * reads the order id from the orderBean left by an earlier case 1 or 2 message, so that message
 * must arrive first.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavel.bean.ConfirmBuyBean;
import com.sytavel.bean.GetCarInfoBean;
import com.sytavel.util.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

class ChooseInfoHandler extends Handler {
    final ChooseInfoActivity activity;

    ChooseInfoHandler(ChooseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Type gsonType;
        Intent intent;
        String url;
        // Every case reuses url and gsonType as scratch variables; url holds the response JSON,
        // not an address.
        switch(msg.what) {
            case 0:
                url = (String)msg.obj;
                System.out.println(url);
                // A TypeToken subclass instance is created only to obtain the GetCarInfoBean Type
                // for Gson.
                gsonType = (new GetCarInfoTypeToken(this)).getType();
                this.activity.carInfo = this.activity.gson.fromJson(url, gsonType);
                // Only code "1" counts as success; any other code shows the fail layout with the
                // server's msg. Everything below reads only the first element of data.
                if (this.activity.carInfo.getCode().equals("1")) {
                    GetCarInfoBean.DataBean dataBean;
                    // A non-empty btOrderList sets payType "1" and shows yesnoHdLayout. An empty
                    // one sets payType "2" and shows yesnoZfLayout, so exactly one of the two
                    // layouts is visible.
                    if (this.activity.carInfo.getData().get(0).getBtOrderList().size() > 0) {
                        this.activity.payType = "1";
                        this.activity.yesnoZfLayout.setVisibility(View.GONE);
                        this.activity.yesnoHdLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.payType = "2";
                        this.activity.yesnoZfLayout.setVisibility(View.VISIBLE);
                        this.activity.yesnoHdLayout.setVisibility(View.GONE);
                    }

                    TextView textView = this.activity.consigneeText;
                    dataBean = this.activity.carInfo.getData().get(0);
                    textView.setText("收件人：" + dataBean.getConsigneeName());
                    this.activity.phoneText.setText(this.activity.carInfo.getData().get(0).getConsigneePhone());
                    this.activity.addressText.setText(this.activity.carInfo.getData().get(0).getDetailedAddress());
                    textView = this.activity.spCountText;
                    int size = this.activity.carInfo.getData().get(0).getBtOrderList().size();
                    // The count adds both list sizes, taken before the loop below appends
                    // anything. Example: 2 bt items and 3 ordinary items show 共 5 件商品.
                    textView.setText("共 " + (size + this.activity.carInfo.getData().get(0).getOrderList().size()) + " 件商品");
                    this.activity.payAmountText.setText("¥：" + this.activity.carInfo.getData().get(0).getTotalPrice());
                    // The ordinary orderList items are appended to this list, so the adapter shows
                    // bt items first, then ordinary ones.
                    List<GetCarInfoBean.btOrderList> blist = this.activity.carInfo.getData().get(0).getBtOrderList();
                    int orderListSize = this.activity.carInfo.getData().get(0).getOrderList().size();

                    // copy the ordinary order items into the list shown by the adapter
                    for (int i = 0; i < orderListSize; ++i) {
                        GetCarInfoBean bean = new GetCarInfoBean();
                        // btOrderList is an inner class, so each copy needs an enclosing
                        // GetCarInfoBean instance; a fresh one is made per item.
                        GetCarInfoBean.btOrderList item = bean.new btOrderList();
                        // Fields are copied one by one from the ordinary item. Any bean field not
                        // listed in these setters is left at its default in the copy.
                        item.setCartId(this.activity.carInfo.getData().get(0).getOrderList().get(i).getCartId());
                        item.setProductId(this.activity.carInfo.getData().get(0).getOrderList().get(i).getProductId());
                        item.setProductName(this.activity.carInfo.getData().get(0).getOrderList().get(i).getProductName());
                        item.setStandardName(this.activity.carInfo.getData().get(0).getOrderList().get(i).getStandardName());
                        item.setOriginalPrice(this.activity.carInfo.getData().get(0).getOrderList().get(i).getOriginalPrice());
                        item.setCurrentPrice(this.activity.carInfo.getData().get(0).getOrderList().get(i).getCurrentPrice());
                        item.setNumber(this.activity.carInfo.getData().get(0).getOrderList().get(i).getNumber());
                        item.setTotalPrice(this.activity.carInfo.getData().get(0).getOrderList().get(i).getTotalPrice());
                        item.setProductPriceType(this.activity.carInfo.getData().get(0).getOrderList().get(i).getProductPriceType());
                        item.setPurchaseProductId(this.activity.carInfo.getData().get(0).getOrderList().get(i).getPurchaseProductId());
                        item.setPicturePath(this.activity.carInfo.getData().get(0).getOrderList().get(i).getPicturePath());
                        item.setDetailPath(this.activity.carInfo.getData().get(0).getOrderList().get(i).getDetailPath());
                        item.setUnit(this.activity.carInfo.getData().get(0).getOrderList().get(i).getUnit());
                        blist.add(item);
                    }

                    this.activity.productAdapter.setItems(blist);
                    // Recalculates the list height after setItems, so it matches the new item
                    // count.
                    AppUtils.setListViewHeight(this.activity.productList, this.activity.getApplicationContext());
                    // Success hides the loading and fail layouts and reveals the content and
                    // bottom bar; the else branch does the reverse.
                    this.activity.loadingLayout.setVisibility(View.GONE);
                    this.activity.loadFailLayout.setVisibility(View.GONE);
                    this.activity.scrollView.setVisibility(View.VISIBLE);
                    this.activity.bottomBar.setVisibility(View.VISIBLE);
                } else {
                    this.activity.loadingLayout.setVisibility(View.GONE);
                    this.activity.loadFailLayout.setVisibility(View.VISIBLE);
                    this.activity.scrollView.setVisibility(View.GONE);
                    this.activity.bottomBar.setVisibility(View.GONE);
                    // The error text shown is the server's msg field.
                    this.activity.errorText.setText(this.activity.carInfo.getMsg());
                }
                break;
            case 1:
                url = (String)msg.obj;
                System.out.println(url);
                gsonType = (new CreateOrderTypeToken(this)).getType();
                // The create-order response is kept in orderBean, which case 3 later reads for the
                // order id.
                this.activity.orderBean = this.activity.gson.fromJson(url, gsonType);
                // On failure the loading dialog is cancelled and the server's msg is toasted. On
                // success the dialog is left showing while confirmOrder runs.
                if (!this.activity.orderBean.getCode().equals("1")) {
                    this.activity.loadingDialog.cancel();
                    Toast.makeText(this.activity, this.activity.orderBean.getMsg(),Toast.LENGTH_LONG).show();
                } else {
                    // The "action.shop.car" broadcast goes out before the order is confirmed, so
                    // it is sent even if the confirm step then throws.
                    intent = new Intent();
                    intent.setAction("action.shop.car");
                    this.activity.sendBroadcast(intent);

                    try {
                        url = this.activity.orderBean.getData().get(0).getOrderId();
                        // confirmOrder gets the new order id and "2". Any exception, including one
                        // from get(0) on an empty data list, is printed and swallowed here.
                        this.activity.confirmOrder(url, "2");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // The loading dialog is cancelled before parsing, so it closes whether the
                // submission succeeds or not.
                this.activity.loadingDialog.cancel();
                url = (String)msg.obj;
                System.out.println(url);
                gsonType = (new SubmitOrderTypeToken(this)).getType();
                this.activity.orderBean = this.activity.gson.fromJson(url, gsonType);
                if (this.activity.orderBean.getCode().equals("1")) {
                    intent = new Intent();
                    intent.setAction("action.shop.car");
                    this.activity.sendBroadcast(intent);
                    Intent confirmIntent = new Intent(this.activity, OrderConfirmActivity.class);
                    // OrderConfirmActivity receives the id under the key "orderId", and this
                    // activity then finishes so back navigation skips it.
                    confirmIntent.putExtra("orderId", this.activity.orderBean.getData().get(0).getOrderId());
                    this.activity.startActivity(confirmIntent);
                    this.activity.finish();
                } else {
                    Toast.makeText(this.activity, this.activity.orderBean.getMsg(),Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                this.activity.loadingDialog.cancel();
                url = (String)msg.obj;
                System.out.println(url);
                gsonType = (new ConfirmBuyTypeToken(this)).getType();
                ConfirmBuyBean confirmBuyBean = this.activity.gson.fromJson(url,gsonType);
                // The id passed on comes from orderBean, not from confirmBuyBean, so orderBean
                // must already hold a parsed order with at least one data element.
                if (confirmBuyBean.getCode().equals("1")) {
                    intent = new Intent(this.activity, OrderFinishActivity.class);
                    // The extra key here is lowercase "orderid"; OrderFinishActivity has to read
                    // that exact key.
                    intent.putExtra("orderid", this.activity.orderBean.getData().get(0).getOrderId());
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } else {
                    Toast.makeText(this.activity, confirmBuyBean.getMsg(),Toast.LENGTH_LONG).show();
                }
        }

        // The base handler is called after every message, including what values with no matching
        // case.
        super.handleMessage(msg);
    }
}
