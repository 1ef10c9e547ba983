/*
 * Even a single result arrives as a one-element list, so it is read at index 0.
 */
package com.sytavel.bean;

import java.util.List;

/**
 * A reply that carries its result as the list data, of T.
 */
public class DataReply<T> extends Reply {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
