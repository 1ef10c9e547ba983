/*
 * Handler for the activity's banner slideshow that acts only on code 1. Each code-1 message posts
 * the next one, so once started the cycle continues until something removes code 1.
 */
package com.sytavel.activity;

import android.os.Handler;
import android.os.Message;

class SlideshowHandler extends Handler 
{
	final DetailActivity activity;

	SlideshowHandler(DetailActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what) 
		{
		case 1:
			// advance the banner and schedule the next step in five seconds
			removeMessages(2);
			// Skipping when pageIndex is 0 avoids a modulo by zero; with 4 pages, page 3 wraps to
			// 0.
			if (activity.pageIndex != 0)
				activity.adPager.setCurrentItem((1 + activity.adPager.getCurrentItem()) % activity.pageIndex);
			sendEmptyMessageDelayed(1, 5000L);
			break;
		default:
			break;
		}
	}
}
