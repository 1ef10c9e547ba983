/*
 * Future wrapper that, when the background callable finishes or is cancelled, forwards the outcome
 * to its task through postResultIfNotInvoked.
 */
package com.sytavel.core;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class AsyncTaskFuture extends FutureTask {
        final AsyncTask task;

        AsyncTaskFuture(AsyncTask asyncTask, Callable callable) {
            super(callable);
            task = asyncTask;
        }

    @Override
        protected void done() {
            try {
                // done() runs only after completion, so get() returns without blocking; a
                // cancelled future throws here and lands in the catch below, which posts null.
                task.postResultIfNotInvoked(get());
            } catch (InterruptedException e) {
                Log.w("AsyncTask", e);
            } catch (ExecutionException e) {
                // failures from the background work are ignored
            } catch (CancellationException e) {
                task.postResultIfNotInvoked(null);
            }

        }
    }
