/*
 * Click listener for the second login tab; it switches LoginActivity to fragment 1 through the
 * static showFragment and moves the arrow marker to the right.
 */
package com.sytavel.activity;

import android.view.View;

class LoginTabTwoListener
    implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginTabTwoListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        LoginActivity.showFragment(1);
        // Only the right arrow marks tab 1.
        activity.leftArrow.setVisibility(View.INVISIBLE);
        activity.rightArrow.setVisibility(View.VISIBLE);
    }
}
