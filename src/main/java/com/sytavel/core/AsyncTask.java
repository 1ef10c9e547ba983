/*
 * Runs doInBackground on a pool thread and sends the result back to the main thread. execute calls
 * onPreExecute at once, stores the params in the worker and queues the future on the serial
 * executor. The future's result travels through postResult as message 1 to a handler bound to the
 * main looper, and finish then calls onPostExecute.
 */
package com.sytavel.core;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Back-port of the platform AsyncTask: doInBackground runs on a pool thread, onPreExecute,
 * onProgressUpdate and onPostExecute on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    /**
     * Threads are named "AsyncTask #1", "#2" and so on, since getAndIncrement starts at 1. They
     * are daemons, so they never keep the process alive.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AsyncTask #" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    };

    /** Runs tasks in parallel. */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), THREAD_FACTORY);

    /** Runs tasks one at a time, in order, on the pool. */
    private static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Starts false, and postResultIfNotInvoked posts only while it is still false.
     */
    final AtomicBoolean taskInvoked = new AtomicBoolean();
    private final AsyncTaskCallable worker;
    private final AsyncTaskFuture future;
    /**
     * Bound to the main looper whatever thread builds the task, so its messages are handled on the
     * main thread.
     */
    private final InternalHandler handler = new InternalHandler(Looper.getMainLooper());

    public AsyncTask() {
        worker = new AsyncTaskCallable(this);
        future = new AsyncTaskFuture(this, worker);
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    /** Must be called on the main thread; tasks run one at a time, in order. */
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        // onPreExecute runs on the calling thread before the task is queued.
        onPreExecute();
        // The params must be stored before the future is queued, so the worker sees them when it
        // runs.
        worker.params = params;
        SERIAL_EXECUTOR.execute(future);
        return this;
    }

    Result postResult(Result result) {
        // Wraps this task and the result as message 1, so the handler can reach the right task,
        // and returns the result unchanged.
        handler.obtainMessage(1, new AsyncTaskResult<Result>(this, result)).sendToTarget();
        return result;
    }

    void postResultIfNotInvoked(Result result) {
        // Posts only if taskInvoked is still false, so a result already sent through postResult is
        // not sent twice.
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }

    void finish(Result result) {
        onPostExecute(result);
    }
}
