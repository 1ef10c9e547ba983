/*
 * Click listener that closes the detail screen by finishing DetailActivity; it holds no other
 * state.
 */
package com.sytavel.activity;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailBackListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
