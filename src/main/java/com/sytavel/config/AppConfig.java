/*
 * Static fields shared by screens and background threads with no locking. The countdown threads
 * write the counters and flags, and the screens read them.
 */
package com.sytavel.config;

/**
 * App-wide state shared between screens and their threads: the SMS-code countdowns, the login
 * screen's cancel flag and the cart's item count.
 */
public class AppConfig {

    /** Seconds left on the register / forgotten-password countdown. */
    public static int countdown;

    /** Stops the register / forgotten-password countdown. */
    public static boolean stopped;

    /** Length of a countdown, in seconds. */
    public static int countdownMax;

    /** Seconds left on the account-safety countdown. */
    public static int countdownSeconds;

    /** Stops the account-safety countdown. */
    public static boolean countdownStopped;

    /** Set when the login screen is left with back. */
    public static boolean loginCanceled;

    /** Cart size, compared with the rows received to decide on loading more. */
    public static int totalCount;

    /**
     * Private constructor, so the class is never instantiated and only its static fields are used.
     */
    private AppConfig() {
    }
}
