package com.sytavel.bean;

import java.util.List;

/**
 * Reply with the home banner image paths.
 */
public class BannerBean {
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
