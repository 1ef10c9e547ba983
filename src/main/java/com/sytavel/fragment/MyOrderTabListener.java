/*
 * Tab click handler for MyOrderFragment. It marks only the clicked child of tabContainer as
 * selected and shows the ViewPager page with that child's index, so tab order must match page
 * order.
 */
package com.sytavel.fragment;

import android.view.View;

class MyOrderTabListener implements View.OnClickListener {
    final MyOrderFragment fragment;
    MyOrderTabListener(MyOrderFragment fragment) { this.fragment = fragment; }
    @Override
    public void onClick(View v) {
        for (int i=0; i<fragment.tabContainer.getChildCount(); i++) {
            View tab = fragment.tabContainer.getChildAt(i);
            if (tab!=v) {
                tab.setSelected(false);
            }
            else {
                tab.setSelected(true);
                fragment.viewPager.setCurrentItem(i);
            }
        }
    }
}
