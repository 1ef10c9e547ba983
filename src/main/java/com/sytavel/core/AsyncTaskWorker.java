/*
 * Callable base whose params array must be set before a subclass's call() reads it.
 */
package com.sytavel.core;

import java.util.concurrent.Callable;

abstract class AsyncTaskWorker<Params,Result> implements Callable<Result>{
        Params[] params;
    }
