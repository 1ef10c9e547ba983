/*
 * Retry click handler for RecommendFragment. It resets pageNumber to 1 before loadPromotions, so
 * RecommendHandler clears the old items and reloads from the first page.
 */
package com.sytavel.fragment;

import android.view.View;

class RecommendRefreshListener implements View.OnClickListener {
    final RecommendFragment fragment;
    RecommendRefreshListener(RecommendFragment fragment) { this.fragment = fragment; }
    @Override
    public void onClick(View v) {
        // 执行加载的时候应该重置当前页码为第一页
        fragment.pageNumber = 1;
        try {
            fragment.loadPromotions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
