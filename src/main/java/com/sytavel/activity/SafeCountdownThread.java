/*
 * Runs the account-safety countdown on its own thread. It lowers the shared
 * AppConfig.countdownSeconds once a second and, after each tick, posts a message to the
 * SafeActivity's handler, which updates the screen on the main thread.
 */
package com.sytavel.activity;

import android.os.Message;

import com.sytavel.config.AppConfig;

/**
 * 验证码倒计时
 *
 */
public class SafeCountdownThread extends Thread {
    final SafeActivity activity;

    public SafeCountdownThread(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // Ticks once a second while countdownSeconds is positive and not stopped; each tick posts
        // what 3 to redraw the button.
        while (AppConfig.countdownSeconds > 0 && !AppConfig.countdownStopped) {
            try {
                Thread.sleep(1000);
                // The decrement comes after the sleep, so a countdown started at 60 first posts
                // 59, one second after start.
                AppConfig.countdownSeconds--;

                Message msg = new Message();
                msg.what = 3;
                activity.handler.sendMessage(msg);

            } catch (InterruptedException e) {
                // An interrupt is only printed and the loop goes on, so the thread ends only when
                // countdownSeconds reaches zero or countdownStopped is set.
                e.printStackTrace();
            }
        }

    }

}
