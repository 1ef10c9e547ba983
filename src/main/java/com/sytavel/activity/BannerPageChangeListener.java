/*
 * Page-change listener for the activity's banner pager that checks the indicator radio button
 * matching the selected page. Every scroll, scroll-state change and selection posts message code 2
 * to the activity's autoScrollHandler.
 */
package com.sytavel.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.RadioButton;

class BannerPageChangeListener implements OnPageChangeListener 
{
	final DetailActivity activity;
	private int selectedPage;

	BannerPageChangeListener(DetailActivity activity) 
	{
        this.activity = activity;
        selectedPage = 0;
    }

    public void onPageScrollStateChanged(int state) {
        activity.autoScrollHandler.sendEmptyMessage(2);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.autoScrollHandler.sendEmptyMessage(2);
    }

    public void onPageSelected(int position) {
        selectedPage = position;
        // The modulo maps a page to an indicator child: with 3 URLs, page 4 checks child 1. A
        // missing child comes back null and fails the instanceof check.
        View tmpRadioButton = activity.guideGroup.getChildAt(position % activity.adUrls.size());
        if (tmpRadioButton instanceof RadioButton) {
            ((RadioButton) tmpRadioButton).setChecked(true);
        }
        activity.autoScrollHandler.sendEmptyMessage(2);
    }
}
