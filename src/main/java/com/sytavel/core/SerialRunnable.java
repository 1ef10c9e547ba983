/*
 * Wraps a runnable so the serial executor schedules its next queued task after this one ends, even
 * when the wrapped run throws.
 */
package com.sytavel.core;

class SerialRunnable implements Runnable{
        final SerialExecutor executor;
        final Runnable runnable;

        SerialRunnable(SerialExecutor serialExecutor, Runnable runnable) {
            executor = serialExecutor;
            this.runnable = runnable;
        }

    @Override
    public void run() {
            try {
                runnable.run();
            } finally {
                executor.scheduleNext();
            }

        }
    }
