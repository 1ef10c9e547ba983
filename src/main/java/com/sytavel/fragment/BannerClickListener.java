/*
 * Click listener attached to each banner page by HomeBannerAdapter.instantiateItem; it keeps a
 * reference to that adapter.
 */
package com.sytavel.fragment;

import android.view.View;

/**
 * Banner 广告位 点击事件
 */

class BannerClickListener implements View.OnClickListener {
    final HomeBannerAdapter adapter;

    BannerClickListener(HomeBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
