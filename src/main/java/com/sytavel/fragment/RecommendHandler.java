/*
 * Turns the recommendation reply posted as what 0 into list state on RecommendFragment. The JSON
 * is parsed into recommendData and appended to productItems, which is cleared first when
 * pageNumber is 1. The reply code and item count then decide whether the list shows data, whether
 * pull-to-load-more stays on, and whether the failure layout appears with the server message. For
 * example, pageNumber 3 with 3 total pages turns load-more off, while page 2 of 5 leaves it on.
 * Empty or failed pages step pageNumber back by one.
 */
package com.sytavel.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sytavel.bean.RecommendBean;

import java.lang.reflect.Type;

class RecommendHandler extends Handler {
    final RecommendFragment fragment;
    RecommendHandler(RecommendFragment fragment) { this.fragment = fragment; }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 1. 推荐数据加载完成
            case 0:
                // 如果当前请求是第一页，说明是需要刷新，之前产品数据列表需要清除
                if (fragment.pageNumber==1) {
                    // Clearing happens before parsing, so a page-1 reply that carries no items
                    // leaves the adapter bound to an empty list.
                    fragment.productItems.clear();
                }
                // 1-1. 从网络请求的服务端返回数据中获取推荐产品数据
                String json = (String)msg.obj;
                System.out.println(json);
                Type type = new RecommendBeanType(this).getType();
                fragment.recommendData = BaseFragment.gson.fromJson(json, type);
                // 1-2. 将查询到的推荐产品信息添加到产品列表中 (a failed reply may carry none)
                if (fragment.recommendData.getData() != null) {
                    fragment.productItems.addAll(fragment.recommendData.getData());
                }
                // 1-3. 如果服务器端返回编号1，说明加载数据正常
                if (fragment.recommendData.getCode().equals("1")) {
                    // 1-4. 检查当前查询出来的数据长度看是否大于0
                    if (fragment.recommendData.getData().size()>0) {
                        // 1-5. 有数据，重新执行列表绑定数据
                        fragment.adapter.setData(fragment.productItems);
                        // 1-6. 检查当前页码是否等于总页数
                        if (fragment.pageNumber==Integer.valueOf(fragment.recommendData.getPage().getTotalPages())) {
                            // 1-7. 如果是，说明不需要继续加载更多了
                            fragment.listView.setPullLoadEnable(false);
                        }
                        else {
                            // 1-8. 否则还是需要加载更多的
                            fragment.listView.setPullLoadEnable(true);
                        }
                        // 1-9. 完成刷新过程，停止刷新
                        fragment.listView.stopRefresh();
                        // 1-10. 隐藏加载中的提示
                        fragment.loadingLayout.setVisibility(View.GONE);
                        fragment.failLayout.setVisibility(View.GONE);
                    }
                    // 1-11. 如果没有数据
                    else {
                        // 1-12. 隐藏加载提示，展示提示
                        fragment.listView.stopRefresh();
                        // With code 1 but no items, the page counts as empty, so the server
                        // message is shown in the failure layout.
                        fragment.loadingLayout.setVisibility(View.GONE);
                        fragment.failLayout.setVisibility(View.VISIBLE);
                        fragment.errorText.setText(fragment.recommendData.getMsg());
                        // 1-13. 更新页码
                        fragment.pageNumber--;
                        // 1-14. 重新绑定列表
                        fragment.adapter.setData(fragment.productItems);
                        // 1-15. 通知产品列表控件，不需要再加载更多了
                        fragment.listView.setPullLoadEnable(false);
                    }
                }
                // 如果返回编号不为1，页码应该再次执行重置
                else {
                    // Any code other than 1 counts as a failed page. The counter steps back, for
                    // example from 4 to 3, and load-more is switched off while whatever
                    // productItems holds is rebound.
                    fragment.pageNumber--;
                    fragment.listView.stopRefresh();
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.failLayout.setVisibility(View.VISIBLE);
                    fragment.errorText.setText(fragment.recommendData.getMsg());
                    fragment.adapter.setData(fragment.productItems);
                    fragment.listView.setPullLoadEnable(false);
                }
                break;
        }
        // Every message, including unknown codes, reaches the base Handler after the switch.
        super.handleMessage(msg);
    }
}
