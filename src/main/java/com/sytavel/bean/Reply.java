/*
 * code is a String, so test success with "1".equals(getCode()), which also covers a null code.
 */
package com.sytavel.bean;

/**
 * The envelope every call answers with: code "1" is success, msg says what happened.
 */
public class Reply {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
