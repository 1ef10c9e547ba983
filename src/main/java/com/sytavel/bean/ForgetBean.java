package com.sytavel.bean;

/**
 * Reply to resetting a forgotten password.
 */
public class ForgetBean extends Reply {
}
