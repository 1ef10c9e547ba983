/*
 * Drives the banner auto-scroll: each message 1 moves the header pager forward one page and posts
 * itself again five seconds later.
 */
package com.sytavel.fragment;

import android.os.Handler;
import android.os.Message;

class HomeAutoScrollHandler extends Handler {
    final HomeFragment fragment;

    HomeAutoScrollHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Drops any pending message 2 posts, which HomePageChangeListener sends on every
                // scroll event.
                removeMessages(2);
                // Wraps around with the modulo: with 3 images, page 2 goes to (2+1)%3 = 0; a count
                // of 0 skips the move but still reschedules.
                if (HomeFragment.counter != 0)
                    fragment.headerPager.setCurrentItem((fragment.headerPager.getCurrentItem() + 1) % HomeFragment.counter);
                sendEmptyMessageDelayed(1, 5000L);
                break;
        }
    }
}
