/*
 * Callback base handed to each HttpClient request: T is the reply body's type, String in get and
 * post, and exactly one of onSuccess and onFailure follows onStart.
 */
package com.sytavel.http;

/**
 * Hooks of one HTTP request made through HttpClient. Every hook does nothing here; subclasses
 * override the ones they need.
 */
public class HttpCallback<T> {

    public HttpCallback() {
    }

    /** Called on the calling thread before the request starts. */
    public void onStart() {
    }

    /** Progress of the body, in bytes. */
    public void onLoading(long total, long current) {
    }

    /** Called on the main thread with the body of a successful reply. */
    public void onSuccess(T t) {
    }

    /** Called on the main thread when the request fails: errorNo is the HTTP status or -1. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
