package com.sytavel.fragment;

import android.view.View;

class ClassifyChildClickListener implements View.OnClickListener {
    final ClassifyChildFragment fragment;

    ClassifyChildClickListener(ClassifyChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Retry: show the loading layout and hide the failure layout before reloading the initial
        // category.
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.loadFailLayout.setVisibility(View.GONE);
        try {
            fragment.loadClassifyNav(fragment.initialCategoryId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
