/*
 * Sends GET and POST requests over HttpURLConnection and hands the outcome to an HttpCallback. get
 * and post call onStart at once, then start a RequestTask with the URL; a null form means GET. The
 * task opens the connection, writes the form if there is one, reads a 200 body as UTF-8 text, and
 * otherwise records the status and the exception. onPostExecute then picks onSuccess or onFailure
 * by whether a body came back.
 */
package com.sytavel.net;

import com.sytavel.core.AsyncTask;
import com.sytavel.http.HttpCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes the app's GET and POST requests: each runs on a background thread and its result reaches
 * the callback on the main thread.
 */
public class HttpClient {

    /**
     * Timeouts in milliseconds, as HttpURLConnection takes them: 10 s to connect, 15 s for each
     * wait on reply data.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 15000;

    public HttpClient() {
    }

    /** Fetches url; onSuccess gets the UTF-8 body of an HTTP 200 reply, onFailure anything else. */
    public void get(String url, HttpCallback<String> callback) {
        callback.onStart();
        new RequestTask(callback, null).execute(url);
    }

    /** Posts form (URL-encoded fields, kept out of the URL and so out of logs); replies as get. */
    public void post(String url, String form, HttpCallback<String> callback) {
        callback.onStart();
        new RequestTask(callback, form).execute(url);
    }

    /** One GET, or a POST of form: the body on success, null with status and error kept on failure. */
    private static class RequestTask extends AsyncTask<String, Void, String> {
        private final HttpCallback<String> callback;
        private final String form;
        /**
         * Stays -1 when no reply status was received, for example on a bad URL or a connect
         * timeout; error is set on every path that returns null.
         */
        private int status = -1;
        private Exception error;

        RequestTask(HttpCallback<String> callback, String form) {
            this.callback = callback;
            this.form = form;
        }

        @Override
        protected String doInBackground(String... urls) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
                // A non-null form turns the request into a POST; the body is written and its
                // stream closed before getResponseCode waits for the reply.
                if (form != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    try {
                        out.write(form.getBytes("UTF-8"));
                    } finally {
                        out.close();
                    }
                }
                status = connection.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) {
                    // The body is read completely in the return expression, before the finally
                    // block disconnects.
                    return read(connection.getInputStream());
                }
                error = new IOException("HTTP " + status);
            } catch (Exception e) {
                error = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String body) {
            if (body != null) {
                callback.onSuccess(body);
            } else {
                // error is never null here, since every null return sets it; String.valueOf turns
                // a missing message into "null", so strMsg is never null.
                callback.onFailure(error, status, String.valueOf(error.getMessage()));
            }
        }

        private static String read(InputStream in) throws IOException {
            Reader reader = new InputStreamReader(in, "UTF-8");
            try {
                StringBuilder body = new StringBuilder();
                char[] buffer = new char[4096];
                int count;
                while ((count = reader.read(buffer)) != -1) {
                    body.append(buffer, 0, count);
                }
                return body.toString();
            } finally {
                reader.close();
            }
        }
    }
}
