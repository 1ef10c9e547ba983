package com.sytavel.bean;

/**
 * Reply to adding a product to the collections.
 */
public class AddCollectionBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
