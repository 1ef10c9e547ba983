/*
 * Branch on value and show name.
 */
package com.sytavel.bean;

/**
 * A {value, name} pair of a reply, e.g. an order state: value "1" named "待付款".
 */
public class ValueBean {
    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
