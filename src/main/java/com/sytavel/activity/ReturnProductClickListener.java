/*
 * Opens ReturnProActivity for one product of the displayed order when a view with id tk is
 * clicked.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.view.View;

import com.sytavel.R;

class ReturnProductClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ReturnProductClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tk:
                Intent intent = new Intent(activity, ReturnProActivity.class);
                // The clicked view's tag must be an Integer index into the first order's products;
                // for example, tag 1 picks the second product. That product's id is sent as pid
                // and the activity's orderId as oid.
                intent.putExtra("pid", activity.detailBean.getData().get(0).getProductList().get((Integer) v.getTag()).getProductId());
                intent.putExtra("oid", activity.orderId);
                activity.startActivity(intent);
                break;
        }
    }
}
