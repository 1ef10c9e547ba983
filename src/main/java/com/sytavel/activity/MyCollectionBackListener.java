/*
 * Click listener that closes MyCollectionActivity through finish() when its view is tapped.
 */
package com.sytavel.activity;

import android.view.View;

class MyCollectionBackListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    MyCollectionBackListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
