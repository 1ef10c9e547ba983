/*
 * Click listener that closes OftenActivity through finish() when its view is tapped.
 */
package com.sytavel.activity;

import android.view.View;

class OftenBackListener implements View.OnClickListener {
    final OftenActivity activity;

    OftenBackListener(OftenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
