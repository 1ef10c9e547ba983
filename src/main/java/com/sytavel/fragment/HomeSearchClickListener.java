/*
 * Retry handler: it shows the loading layout, hides the failure layout and restarts the home load
 * from loadBanners. Any exception that call throws is printed and swallowed.
 */
package com.sytavel.fragment;

import android.view.View;

class HomeSearchClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeSearchClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.homeFragment.loadingLayout.setVisibility(View.VISIBLE);
        this.homeFragment.loadFailLayout.setVisibility(View.GONE);
        try {
            this.homeFragment.loadBanners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
