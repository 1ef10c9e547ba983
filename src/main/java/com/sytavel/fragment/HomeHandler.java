/*
 * Handles the home screen's replies in two steps. Message 0 parses the banner list, fills
 * imageUrls, sets up the indicators, pager adapter and auto-scroll, and then requests the floors.
 * Message 1 hands the floor data to the list adapter and shows the list. When a step's code is not
 * "1", that step shows the server's msg in the failure layout, hides the list and stops, so a
 * failed banner reply never requests floors. Results are kept in HomeFragment fields, and the
 * static counter holds the banner count.
 */
package com.sytavel.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sytavel.bean.BannerBean;

class HomeHandler extends Handler {
    final HomeFragment homeFragment;

    HomeHandler(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        BannerBean bannerBean;
        switch (msg.what) {
            case 0:
                // Cleared before parsing, so a failed reply leaves imageUrls empty rather than
                // holding the previous banners.
                this.homeFragment.imageUrls.clear();
                bannerBean = BaseFragment.gson.fromJson((String) msg.obj, new BannerBeanToken(this).getType());
                if (!bannerBean.getCode().equals("1")) {
                    this.homeFragment.loadingLayout.setVisibility(View.GONE);
                    this.homeFragment.listView.setVisibility(View.GONE);
                    this.homeFragment.loadFailLayout.setVisibility(View.VISIBLE);
                    this.homeFragment.errorText.setText(bannerBean.getMsg());
                    return;
                }
                this.homeFragment.imageUrls.addAll(bannerBean.getData());
                // counter is static, so every HomeFragment instance shares it. For example, 4
                // banners set it to 4, and four page indicators are shown.
                HomeFragment.counter = this.homeFragment.imageUrls.size();
                this.homeFragment.showPageIndicators(HomeFragment.counter);
                // A new banner adapter is set on each successful reply, after imageUrls and
                // counter are up to date.
                this.homeFragment.headerPager.setAdapter(new HomeBannerAdapter(this.homeFragment));
                this.homeFragment.scheduleAutoScroll();
                try {
                    // Floors are requested only after banners succeed. An exception while starting
                    // that request is printed and swallowed, and the loading layout is left as it
                    // was.
                    this.homeFragment.loadFloors();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                this.homeFragment.floorData = BaseFragment.gson.fromJson((String) msg.obj, new FloorBeanToken(this).getType());
                if (!this.homeFragment.floorData.getCode().equals("1")) {
                    this.homeFragment.loadingLayout.setVisibility(View.GONE);
                    this.homeFragment.listView.setVisibility(View.GONE);
                    this.homeFragment.loadFailLayout.setVisibility(View.VISIBLE);
                    this.homeFragment.errorText.setText(this.homeFragment.floorData.getMsg());
                    return;
                }
                // The adapter gets the floor data before the list is made visible.
                this.homeFragment.adapter.setFloor(this.homeFragment.floorData);
                this.homeFragment.loadingLayout.setVisibility(View.GONE);
                this.homeFragment.listView.setVisibility(View.VISIBLE);
                this.homeFragment.loadFailLayout.setVisibility(View.GONE);
                return;
            // Unknown what values are ignored. Unlike the classify handlers, this one never calls
            // super.handleMessage.
            default:
                return;
        }
    }
}
