/*
 * Click handler that rebuilds the fragment's animations, then plays topHideAnim on whichever view
 * is shown. It picks the failure layout when that layout is visible and the list otherwise.
 */
package com.sytavel.fragment;

import android.view.View;

class HomeAnimClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeAnimClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // initAnimations runs before topHideAnim is read, so the animation started below is the
        // one just built.
        this.homeFragment.initAnimations();
        if (this.homeFragment.loadFailLayout.getVisibility() == View.VISIBLE) {
            this.homeFragment.loadFailLayout.startAnimation(this.homeFragment.topHideAnim);
        } else {
            this.homeFragment.listView.startAnimation(this.homeFragment.topHideAnim);
        }
    }
}
