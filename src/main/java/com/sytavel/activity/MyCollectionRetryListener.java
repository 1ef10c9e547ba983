/*
 * Retry button listener for MyCollectionActivity that resets the list to page 1 and reloads it.
 * Any exception thrown by the load is printed and dropped.
 */
package com.sytavel.activity;

import android.view.View;

class MyCollectionRetryListener implements View.OnClickListener {
        final MyCollectionActivity activity;

        MyCollectionRetryListener(MyCollectionActivity  activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // Show the spinner and hide the failure view before reloading.
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadFailView.setVisibility(View.GONE);
            try {
                // Page 1 makes MyCollectionHandler clear dataList before the new rows are
                // appended, so retrying never duplicates rows.
                activity.currentPage = 1;
                activity.loadCollections();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
}
