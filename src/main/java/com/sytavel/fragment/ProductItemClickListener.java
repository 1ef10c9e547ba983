/*
 * Opens DetailActivity for a tapped product in ClassifyChildFragment, passing the product id under
 * the extra key p_id.
 */
package com.sytavel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.activity.DetailActivity;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyChildFragment fragment;
    ProductItemClickListener(ClassifyChildFragment fragment) { this.fragment = fragment; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 获取当前条目产品的编号，位置需要减去1
        String pId = fragment.threeClassData.get(position-1).getProductId();
        // 创建跳转到详情页面的意图
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        // List position n reads threeClassData index n-1, so position 1 opens the first product.
        intent.putExtra("p_id", pId);
        fragment.startActivity(intent);
    }
}
