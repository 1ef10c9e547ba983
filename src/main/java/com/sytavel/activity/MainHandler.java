/*
 * Handler that clears MainActivity's static exitArmed flag on every message it receives, whatever
 * the message's what code.
 */
package com.sytavel.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
        final MainActivity activity;

        MainHandler(MainActivity  activity) {
            this.activity = activity;
        }

        public void handleMessage(Message message) {
            super.handleMessage(message);
            MainActivity.exitArmed = false;
        }
    }
