package com.sytavel.fragment;

import android.view.View;

/**
 * Retry action: shows loading, hides the failure layout and starts again from banners. HomeHandler
 * then requests floors.
 */
class HomeSearchClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeSearchClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.homeFragment.loadingLayout.setVisibility(0);
        this.homeFragment.loadFailLayout.setVisibility(8);
        try {
            this.homeFragment.loadBanners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
