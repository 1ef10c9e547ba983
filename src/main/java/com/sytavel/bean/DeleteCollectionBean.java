package com.sytavel.bean;

/**
 * Reply to cancelling a collection.
 */
public class DeleteCollectionBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
