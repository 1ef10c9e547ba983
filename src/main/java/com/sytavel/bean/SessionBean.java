package com.sytavel.bean;

import java.util.List;

/**
 * Reply with a new session id: data holds it as its only element.
 */
public class SessionBean {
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
