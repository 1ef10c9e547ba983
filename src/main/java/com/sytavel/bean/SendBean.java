package com.sytavel.bean;

/**
 * Reply to sending an SMS code.
 */
public class SendBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
