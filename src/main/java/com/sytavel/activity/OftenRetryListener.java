/*
 * Retry button listener for OftenActivity that resets the list to page 1 and reloads it. Any
 * exception thrown by the load is printed and dropped.
 */
package com.sytavel.activity;

import android.view.View;

class OftenRetryListener implements View.OnClickListener {
    final OftenActivity activity;

    OftenRetryListener(OftenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Show the spinner and hide the failure view.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadFailView.setVisibility(View.GONE);
        try {
            // Page 1 makes OftenHandler clear dataList before appending the reply's rows.
            activity.currentPage = 1;
            activity.loadOftenList();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
