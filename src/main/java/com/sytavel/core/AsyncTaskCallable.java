/*
 * Runs a task's background work at background thread priority and posts its result, flagging the
 * task as invoked before the work starts.
 */
package com.sytavel.core;

import android.os.Process;

class AsyncTaskCallable extends AsyncTaskWorker {
        final AsyncTask task;

        AsyncTaskCallable(AsyncTask asyncTask) {
            task = asyncTask;
        }

    @Override public Object call() {
            task.taskInvoked.set(true);
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            return task.postResult(task.doInBackground(params));
        }
    }
