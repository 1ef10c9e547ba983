package com.sytavel.activity;

import android.view.View;

class OftenRetryListener implements View.OnClickListener {
    final OftenActivity activity;

    OftenRetryListener(OftenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // 0 is VISIBLE and 8 GONE: show the spinner and hide the failure view.
        activity.loadingView.setVisibility(0);
        activity.loadFailView.setVisibility(8);
        try {
            // Page 1 makes the handler clear dataList, so a retry replaces the list.
            activity.currentPage = 1;
            activity.loadOftenList();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
