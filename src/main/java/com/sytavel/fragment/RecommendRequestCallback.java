/*
 * Posts the recommendation reply to RecommendFragment's handler as message what 0, with the raw
 * JSON. A failed request steps pageNumber back by one unless it is 1, hides the loading layout and
 * shows the failure layout with the network-error text.
 */
package com.sytavel.fragment;

import android.os.Message;
import android.view.View;

import com.sytavel.http.HttpCallback;

class RecommendRequestCallback extends HttpCallback<String> {
    final RecommendFragment fragment;
    RecommendRequestCallback(RecommendFragment fragment) { this.fragment = fragment; }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onLoading(long total, long current) {
        super.onLoading(total, current);
    }
    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        Message msg = new Message();
        msg.what = 0; msg.obj = s;
        fragment.handler.sendMessage(msg);
    }
    @Override
    public void onFailure(Throwable t, int errNo, String strMsg) {
        super.onFailure(t, errNo, strMsg);

        // 如果加载促销信息失败，说明当前请求的页数应该再次重置
        if (fragment.pageNumber != 1) {
            // For example, a failed page 3 leaves pageNumber at 2, while page 1 stays at 1.
            fragment.pageNumber--;
        }

        // 隐藏加载提示，展示加载失败
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.failLayout.setVisibility(View.VISIBLE);
        fragment.errorText.setText("网络异常，请检查您的网络");
    }
}
