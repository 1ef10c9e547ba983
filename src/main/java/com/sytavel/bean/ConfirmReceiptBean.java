package com.sytavel.bean;

/**
 * Reply to a product return request.
 */
public class ConfirmReceiptBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
