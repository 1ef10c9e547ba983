/*
 * Retry button listener for the detail screen that puts it back into the loading state and
 * requests the product detail again.
 */
package com.sytavel.activity;

import android.view.View;

class DetailRetryListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailRetryListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The layouts are reset first so the loading layout shows while the repeat request runs;
        // DetailCallback's failure path can hide it again.
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        this.activity.loadFailLayout.setVisibility(View.GONE);
        this.activity.scrollView.setVisibility(View.GONE);

        try {
            // The productId already stored on the activity is reused. Exceptions are printed, not
            // rethrown.
            this.activity.loadDetail(this.activity.productId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
