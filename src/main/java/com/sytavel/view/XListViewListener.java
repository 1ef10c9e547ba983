/*
 * After onRefresh or onLoadMore the list waits for stopRefresh or stopLoadMore.
 */
package com.sytavel.view;

/**
 * Told by an XListView when the user pulls it to refresh or asks for more rows.
 */
public interface XListViewListener {

    void onRefresh();

    void onLoadMore();
}
