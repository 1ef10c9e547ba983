/*
 * Retry button handler that puts the wallet screen back into its loading state and requests the
 * balance again; PurseHandler then goes on to the records from that reply.
 */
package com.sytavel.activity;

import android.view.View;

class PurseRetryClickListener implements View.OnClickListener {
    final PurseActivity activity;

    PurseRetryClickListener(PurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadFailView.setVisibility(View.GONE);
        try {
            activity.loadBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
