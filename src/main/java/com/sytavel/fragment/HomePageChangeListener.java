package com.sytavel.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

/**
 * Banner 广告位 翻页指示器
 */

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;
    private int currentPosition;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
        currentPosition = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll and selection events all post message 2 to the fragment's scroll handler.
        fragment.scrollHandler.sendEmptyMessage(2);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        fragment.scrollHandler.sendEmptyMessage(2);
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Checks the indicator at position modulo the number of images. Only RadioButton
        // children are affected. An empty imageUrls makes the modulo throw ArithmeticException.
        View view = fragment.adGroup.getChildAt(position % fragment.imageUrls.size());
        if (view instanceof RadioButton)
            ((RadioButton) view).setChecked(true);
        fragment.scrollHandler.sendEmptyMessage(2);
    }
}
