/*
 * Animation listener for the welcome screen. When the animation ends it opens MainActivity and
 * finishes WelcomeActivity, so back does not return to the welcome screen.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.view.animation.Animation;

class WelcomeAnimationListener implements Animation.AnimationListener {
    final WelcomeActivity activity;

    WelcomeAnimationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    /**
     * The start and repeat hooks are empty, so a repeating animation navigates only once it
     * finally ends.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
