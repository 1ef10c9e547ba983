/*
 * Pairs a task with the values carried to it by an InternalHandler message.
 */
package com.sytavel.core;

@SuppressWarnings("rawtypes")
class AsyncTaskResult<Data> {
        final AsyncTask task;
        final Data[] data;

        AsyncTaskResult(AsyncTask asyncTask, Data... data) {
            task = asyncTask;
            this.data = data;
        }
    }
