/*
 * totalPages is a string, so parse it before comparing it with a page number.
 */
package com.sytavel.bean;

/**
 * The page object of a paged reply: the number of pages, as a string.
 */
public class PageBean {
    private String totalPages;

    public String getTotalPages() {
        return totalPages;
    }
}
