package com.sytavel.bean;

/**
 * Reply to resetting a forgotten password.
 */
public class ForgetBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
