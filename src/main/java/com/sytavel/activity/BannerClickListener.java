/*
 * Click listener that BannerPagerAdapter.instantiateItem sets on each banner page it creates,
 * holding a reference back to that adapter.
 */
package com.sytavel.activity;

import android.view.View;

class BannerClickListener implements android.view.View.OnClickListener {
    final BannerPagerAdapter bannerAdapter;

    BannerClickListener( BannerPagerAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
    }

    public void onClick(View v) {
        // banner clicks do nothing
    }
}
