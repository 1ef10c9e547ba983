/*
 * Runs RegFragment's resend countdown on its own thread, ticking the shared AppConfig.countdown
 * down once a second until it reaches 0 or AppConfig.stopped is set.
 */
package com.sytavel.fragment;

import android.os.Message;

public class CountdownThread extends Thread {
    final RegFragment fragment;
    public CountdownThread(RegFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        super.run();
        while (com.sytavel.config.AppConfig.countdown>0 && !com.sytavel.config.AppConfig.stopped) {
            try {
                Thread.sleep(1000);
                // The decrement comes before the post, so a count of 60 yields ticks reporting 59
                // down to 0, each sent as what 1.
                com.sytavel.config.AppConfig.countdown--;
                Message msg = new Message();
                msg.what = 1;
                fragment.handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
