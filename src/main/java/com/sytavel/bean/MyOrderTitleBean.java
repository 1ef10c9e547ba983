/*
 * Plain mutable pair with setters, so screens can build tabs in code instead of reading them from
 * a reply.
 */
package com.sytavel.bean;

/**
 * One status tab of the orders screen: the order state id and its label.
 */
public class MyOrderTitleBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
