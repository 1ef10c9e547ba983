package com.sytavel.bean;

/**
 * Reply to the password change of the account safety screen.
 */
public class SafeBean extends Reply {
}
