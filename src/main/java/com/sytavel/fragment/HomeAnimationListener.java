/*
 * When an animation ends, clears it from whichever HomeFragment view is showing: the load-failure
 * layout or the list.
 */
package com.sytavel.fragment;

import android.view.View;
import android.view.animation.Animation;

class HomeAnimationListener
        implements Animation.AnimationListener {
    final HomeFragment fragment;

    HomeAnimationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The failure layout is checked first; if it is not visible, the list view's animation is
        // cleared instead.
        if (fragment.loadFailLayout.getVisibility() == View.VISIBLE)
            fragment.loadFailLayout.clearAnimation();
        else
            fragment.listView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
