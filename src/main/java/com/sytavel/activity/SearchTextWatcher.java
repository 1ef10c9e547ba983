/*
 * Starts a new product search each time the search box text changes to something non-empty, and
 * hides the result areas when the box is cleared.
 */
package com.sytavel.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!"".equals(s.toString())) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.VISIBLE);
            // A new search restarts paging at 1 with a fresh product list, so results for the new
            // key start from an empty list.
            activity.currentPage = 1;

            activity.productList = new ArrayList<>();
            try {

                // searchKey is set before searchProducts is called, so it already holds the new
                // text while that call runs.
                activity.searchKey = s.toString();

                activity.searchProducts(s.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.contentLayout.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
