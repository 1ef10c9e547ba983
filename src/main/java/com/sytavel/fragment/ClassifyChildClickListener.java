package com.sytavel.fragment;

import android.view.View;

class ClassifyChildClickListener implements View.OnClickListener {
    final ClassifyChildFragment fragment;

    ClassifyChildClickListener(ClassifyChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Retry: show the loading layout (0 is View.VISIBLE) and hide the failure layout (8 is
        // View.GONE) before reloading the initial category.
        fragment.loadingLayout.setVisibility(0);
        fragment.loadFailLayout.setVisibility(8);
        try {
            fragment.loadClassifyNav(fragment.initialCategoryId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
