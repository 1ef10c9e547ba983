/*
 * Animation listener that opens the search screen. When its animation starts, it also starts
 * bottomHideAnim on the bottom bar. When it ends, it clears the running animations, hides the
 * bottom bar and starts SearchActivity for a result with a fade-in transition.
 */
package com.sytavel.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.sytavel.R;
import com.sytavel.activity.SearchActivity;

class SearchAnimationListener implements Animation.AnimationListener {
    final HomeFragment homeFragment;

    SearchAnimationListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // bottomHideAnim runs alongside the animation this listener is attached to.
        this.homeFragment.bottomBar.startAnimation(this.homeFragment.bottomHideAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.homeFragment.bottomBar.clearAnimation();
        // The same visibility check that HomeAnimClickListener uses picks which view had the
        // animation, so the matching one is cleared.
        if (this.homeFragment.loadFailLayout.getVisibility() == View.VISIBLE) {
            this.homeFragment.loadFailLayout.clearAnimation();
        } else {
            this.homeFragment.listView.clearAnimation();
        }
        // The bar is set to GONE after its animation is cleared, so it stays hidden instead of
        // reappearing in place.
        this.homeFragment.bottomBar.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setClass(this.homeFragment.getActivity(), SearchActivity.class);
        // Request code 0 marks the result the fragment receives back from SearchActivity.
        this.homeFragment.startActivityForResult(intent, 0);
        // overridePendingTransition must follow the start call so it replaces the default
        // transition.
        this.homeFragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
