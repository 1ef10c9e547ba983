package com.sytavel.bean;

/**
 * Reply to deleting cart lines.
 */
public class DeleteShopcarBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
