/*
 * Static helper with no instances.
 */
package com.sytavel.common;

/**
 * Builds the shop server's URLs. The server root is the system property store.url, so a run or a
 * test can point the app at another server.
 */
public class ApiUrls {

    private ApiUrls() {
    }

    /** Root + path, e.g. getUrl("product/list?") + query. */
    public static String getUrl(String path) {
        // The property is read on every call, and the path is appended with no slash added.
        return System.getProperty("store.url", "http://store.example/") + path;
    }
}
