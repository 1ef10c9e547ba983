package com.sytavel.bean;

/**
 * Reply to registering a new account.
 */
public class RegBean extends Reply {
}
