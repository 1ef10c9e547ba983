/*
 * Background thread that lowers the shared AppConfig.countdown by one each second. After each tick
 * it posts message 1 to ForgetActivity's handler, and it stops once the count reaches zero or
 * AppConfig.stopped is set.
 */
package com.sytavel.activity;

import android.os.Message;

import com.sytavel.config.AppConfig;

public class CountdownThread extends Thread {
    final ForgetActivity activity;

    public CountdownThread(ForgetActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();
        while(AppConfig.countdown > 0 && !AppConfig.stopped) 
            try {
                Thread.sleep(1000L);
                AppConfig.countdown--;
                Message message = new Message();
	            message.what = 1;
                activity.handler.sendMessage(message);
            }
            catch(InterruptedException e)
            {
                // An interrupted sleep skips that tick's decrement and message, and the loop
                // carries on.
                e.printStackTrace();
            }
    }
}
