/*
 * data holds only this page's rows, and getPage() tells whether more pages remain.
 */
package com.sytavel.bean;

/**
 * A reply that carries one page of a longer list, with the page object.
 */
public class PageReply<T> extends DataReply<T> {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }
}
