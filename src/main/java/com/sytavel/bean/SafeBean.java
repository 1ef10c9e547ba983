package com.sytavel.bean;

/**
 * Reply to the password change of the account safety screen.
 */
public class SafeBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
