/*
 * Click listener for the tabs in navLayout. It walks every child, selects only the clicked view,
 * deselects the rest and moves the ViewPager to the clicked child's position.
 */
package com.sytavel.fragment;

import android.view.View;

class ClassifyTabClickListener implements View.OnClickListener {
    final ClassifyFragment classifyFragment;

    ClassifyTabClickListener(ClassifyFragment fragment) {
        this.classifyFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < this.classifyFragment.navLayout.getChildCount(); i++) {
            View child = this.classifyFragment.navLayout.getChildAt(i);
            if (child != v) {
                child.setSelected(false);
            } else {
                child.setSelected(true);
                // The child index i is used as the page index, so tabs and pages must be added in
                // the same order.
                this.classifyFragment.viewPager.setCurrentItem(i);
            }
        }
    }
}
