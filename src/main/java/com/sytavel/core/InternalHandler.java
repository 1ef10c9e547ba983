/*
 * Dispatches task messages on the given looper: what 1 finishes the task with the first data
 * value, and what 2 forwards the whole data array as progress.
 */
package com.sytavel.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InternalHandler extends Handler {
        InternalHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            // Other what values are ignored, and obj must be an AsyncTaskResult or the cast fails.
            switch (msg.what) {
                case 1:
                    result.task.finish(result.data[0]);
                    break;
                case 2:
                    result.task.onProgressUpdate(result.data);
            }
        }
    }
