package com.sytavel.bean;

/**
 * Reply to registering a new account.
 */
public class RegBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
