package com.sytavel.bean;

import java.util.List;

/**
 * Reply to a login: data holds the token as its only element.
 */
public class LoginBean {
    private String code;
    private String msg;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
