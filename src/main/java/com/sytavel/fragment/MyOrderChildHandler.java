/*
 * Applies server replies to MyOrderChildFragment on the handler's thread. Message 0 carries one
 * page of the order list: it is parsed with OrderTypeToken, appended to orderItems, and the
 * adapter, pull-to-load flag, layouts and pageNumber are updated. Message 1 carries a
 * confirm-receipt reply, which is parsed and its message toasted. pageNumber is shared with the
 * fragment and is rolled back by one whenever a page arrives empty or with a failing code.
 */
package com.sytavel.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sytavel.bean.ConfirmReceiptBean;

import java.lang.reflect.Type;

class MyOrderChildHandler extends Handler {
    final MyOrderChildFragment fragment;

    MyOrderChildHandler(MyOrderChildFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 0:
                fragment.listView.stopRefresh();
                // On page 1 the list starts over, so earlier items are dropped before this page is
                // appended.
                if (fragment.pageNumber == 1)
                    fragment.orderItems.clear();
                String strRet = (String) message.obj;
                System.out.println(strRet);
                Type type = (new OrderTypeToken(this)).getType();
                fragment.orderData = BaseFragment.gson.fromJson(strRet, type);
                // Items are appended before the code is checked; a failed reply may carry no data
                // list.
                if (fragment.orderData.getData() != null) {
                    fragment.orderItems.addAll(fragment.orderData.getData());
                }


                if (fragment.orderData.getCode().equals("1")) { //查询成功
                    if (fragment.orderData.getData().size() > 0) {
                        fragment.orderAdapter.setOrders(fragment.orderItems);

                        // The last page turns pull-to-load off: with totalPages "3", page 3
                        // disables it while pages 1 and 2 keep it on. totalPages is parsed from a
                        // string, so a non-numeric value throws NumberFormatException.
                        if (fragment.pageNumber == Integer.valueOf(fragment.orderData.getPage()
                                .getTotalPages()).intValue())
                            fragment.listView.setPullLoadEnable(false);
                        else
                            fragment.listView.setPullLoadEnable(true);
                        fragment.loadingLayout.setVisibility(View.GONE);
                        fragment.failLayout.setVisibility(View.GONE);
                    } else {
                        fragment.loadingLayout.setVisibility(View.GONE);
                        fragment.failLayout.setVisibility(View.GONE);
                        // An empty page rolls pageNumber back, so it again names the last page
                        // that returned data.
                        fragment.pageNumber = fragment.pageNumber - 1;
                        fragment.orderAdapter.setOrders(fragment.orderItems);
                        fragment.listView.setPullLoadEnable(false);
                    }

                } else { //其余情况
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.failLayout.setVisibility(View.VISIBLE);
                    fragment.errorText.setText(fragment.orderData.getMsg());
                    // A failing code also rolls pageNumber back and rebinds the items already
                    // held, so earlier pages stay in the adapter.
                    fragment.pageNumber = fragment.pageNumber - 1;
                    fragment.orderAdapter.setOrders(fragment.orderItems);
                    fragment.listView.setPullLoadEnable(false);
                }
                break;
            case 1:
                // Message 1 dismisses the dialog before parsing and leaves the order list
                // untouched.
                fragment.loadingDialog.cancel();
                String strRet1 = (String) message.obj;
                System.out.println(strRet1);
                Type type1 = (new ConfirmReceiptTypeToken(this)).getType();
                ConfirmReceiptBean bean = BaseFragment.gson.fromJson(strRet1, type1);
                fragment.showToast(bean.getMsg());
                break;
        }

        // Reached after both cases, as well as for unknown codes.
        super.handleMessage(message);
    }
}
