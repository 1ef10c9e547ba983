/*
 * Callback for the second home request. A successful body is posted as message what 1 to
 * loadHandler. A failure cancels the loading dialog and swaps the loading layout for the failure
 * layout with a fixed network-error text.
 */
package com.sytavel.fragment;

import android.os.Message;
import android.view.View;

import com.sytavel.http.HttpCallback;

class HomeProductCallback extends HttpCallback<String> {
    final HomeFragment homeFragment;

    HomeProductCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        this.homeFragment.loadingDialog.cancel();
        this.homeFragment.loadingLayout.setVisibility(View.GONE);
        this.homeFragment.loadFailLayout.setVisibility(View.VISIBLE);
        this.homeFragment.errorText.setText("网络异常，请检查您的网络");
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Message message = new Message();
        // what 1 separates this reply from HomeCallback's what 0 on the same loadHandler.
        message.what = 1;
        message.obj = t;
        this.homeFragment.loadHandler.sendMessage(message);
    }
}
