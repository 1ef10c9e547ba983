/*
 * Click handler for the order list in MyOrderChildFragment: for the settlement button it reads a
 * row index from the view's tag, looks up that order in orderItems and opens an activity with the
 * order's detail id. The fragment's categoryId picks the target: "1" opens OrderConfirmActivity
 * with the extra key "orderId", and every other value opens OrderDetailActivity with the key
 * "order_id".
 */
package com.sytavel.fragment;

import android.content.Intent;
import android.view.View;

import com.sytavel.R;
import com.sytavel.activity.OrderConfirmActivity;
import com.sytavel.activity.OrderDetailActivity;

class MyOrderChildClickListener implements View.OnClickListener {
    final MyOrderChildFragment fragment;

    MyOrderChildClickListener(MyOrderChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.order_settlement: //订单按钮
                // categoryId is compared as a string; "0", "4", "6" and any unmatched value all
                // take the same detail path.
                if (fragment.categoryId.equals("0")) {
                    Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
                    // The view tag must hold an Integer index into orderItems; a null tag fails on
                    // intValue and an index past the end throws.
                    intent.putExtra("order_id", fragment.orderItems.get(((Integer) view.getTag()).intValue()).getOrderDetailId());
                    fragment.startActivity(intent);
                } else if (fragment.categoryId.equals("1")) {
                    // Category "1" is the only branch with a different activity and extra key.
                    Intent intent = new Intent(fragment.getActivity(), OrderConfirmActivity.class);
                    intent.putExtra("orderId", fragment.orderItems.get(((Integer) view.getTag()).intValue()).getOrderDetailId());
                    fragment.startActivity(intent);
                } else if (fragment.categoryId.equals("4")) {
                    Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
                    intent.putExtra("order_id", fragment.orderItems.get(((Integer) view.getTag()).intValue()).getOrderDetailId());
                    fragment.startActivity(intent);
                } else if (fragment.categoryId.equals("6")) {
                    Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
                    intent.putExtra("order_id", fragment.orderItems.get(((Integer) view.getTag()).intValue()).getOrderDetailId());
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
                    intent.putExtra("order_id", fragment.orderItems.get(((Integer) view.getTag()).intValue()).getOrderDetailId());
                    fragment.startActivity(intent);
                }

                break;
            default:
                // Clicks from any other view id are ignored.
                break;
        }
    }
}
