/*
 * Handles taps on ClassifyChildFragment's category navigation list, whose rows come from the first
 * group of twoClass. A tap on an unselected row moves the selection flag to that row, empties the
 * product list, resets paging to page 1 and loads that category's products. A tap on the row that
 * is already selected does nothing.
 */
package com.sytavel.fragment;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyChildFragment fragment;
    CategoryItemClickListener(ClassifyChildFragment fragment) { this.fragment = fragment; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 如果当前条目是选中状态，则不执行任何事件
        if (!fragment.twoClass.getData().get(0).getList().get(position).isY()) {
            // 设置所有条目为不选中状态
            for (int i=0; i<fragment.twoClass.getData().get(0).getList().size(); i++) {
                // For example, with rows A, B and C and B selected, tapping C clears all three
                // flags here, and then only C is set.
                fragment.twoClass.getData().get(0).getList().get(i).setY(false);
            }
            // 设置当前点击条目为选中状态
            fragment.twoClass.getData().get(0).getList().get(position).setY(true);
            fragment.navAdapter.setData(fragment.twoClass);
            try {
                // 1. 首先记录当前分类编号
                fragment.currentCategoryId = fragment.twoClass.getData().get(0).getList().get(position).getCategoryId();
                // 2. 然后应该清除响应的产品数据
                fragment.threeClassData.clear();
                fragment.currentPage = 1;
                fragment.productAdapter.setData(fragment.threeClassData);
                // 3. 最后加载对应的产品数据
                fragment.loadProductList(fragment.currentCategoryId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
