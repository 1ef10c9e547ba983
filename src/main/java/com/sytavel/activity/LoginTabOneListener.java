/*
 * Click listener for the first login tab; it switches LoginActivity to fragment 0 through the
 * static showFragment and moves the arrow marker to the left.
 */
package com.sytavel.activity;

import android.view.View;

class LoginTabOneListener
    implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginTabOneListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        LoginActivity.showFragment(0);
        // Only the left arrow marks tab 0.
        activity.leftArrow.setVisibility(View.VISIBLE);
        activity.rightArrow.setVisibility(View.INVISIBLE);
    }
}
