package com.sytavel.bean;

/**
 * Reply to adding a product to the cart.
 */
public class AddCarBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
