/*
 * Runs submitted runnables one at a time, in submission order, on the shared thread pool; each
 * wrapper schedules the next when it ends, and execute starts work only when nothing is active.
 */
package com.sytavel.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

class SerialExecutor implements Executor{
        final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
        Runnable active;

    protected synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(active);
            }
        }

        @Override
        public synchronized void execute(final Runnable r) {
            tasks.offer(new SerialRunnable(this, r));
            if (active == null) {
                scheduleNext();
            }
        }
    }
