package com.sytavel.activity;

import android.content.Intent;
import android.view.View;

import com.sytavel.R;
import com.sytavel.util.AppUtils;

/**
 * Handles the favourite and add-to-cart buttons in search rows. Users without a session token go
 * to LoginActivity and nothing is submitted.
 */
class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.linear_add:
                if (AppUtils.isEmpty(BaseActivity.session.getToken())) {
                    intent = new Intent(this.activity, LoginActivity.class);
                    this.activity.startActivity(intent);
                } else {
                    this.activity.loadingDialog.show("提交中...");

                    try {
                        // The clicked view's tag must be an Integer index into productList. A
                        // missing tag or a stale index throws: nothing is sent, so the dialog closes.
                        this.activity.addCollection(this.activity.productList.get((Integer)view.getTag()).getProductId());
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.activity.loadingDialog.cancel();
                    }
                }
                break;
            case R.id.linear_add_car:
                if (AppUtils.isEmpty(BaseActivity.session.getToken())) {
                    intent = new Intent(this.activity, LoginActivity.class);
                    this.activity.startActivity(intent);
                } else {
                    this.activity.loadingDialog.show("提交中...");

                    try {
                        // Same tag rule as the favourite button: an Integer position into
                        // productList.
                        this.activity.addToCart(this.activity.productList.get((Integer)view.getTag()).getProductId());
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.activity.loadingDialog.cancel();
                    }
                }
        }

    }
}
