/*
 * Handles message 0 for the classify screen. It parses the category JSON into
 * ClassifyFragment.classifyData. When the code is "1", it hides the loading and failure layouts
 * and then builds the tabs and pages. Any other code shows the server's msg in the failure layout.
 */
package com.sytavel.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ClassifyHandler extends Handler {
    final ClassifyFragment classifyFragment;

    ClassifyHandler(ClassifyFragment fragment) {
        this.classifyFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String json = (String) msg.obj;
                this.classifyFragment.classifyData = BaseFragment.gson.fromJson(json, new OneClassBeanToken(this).getType());
                if (!this.classifyFragment.classifyData.getCode().equals("1")) {
                    this.classifyFragment.loadingLayout.setVisibility(View.GONE);
                    this.classifyFragment.loadFailLayout.setVisibility(View.VISIBLE);
                    this.classifyFragment.errorText.setText(this.classifyFragment.classifyData.getMsg());
                    break;
                }
                this.classifyFragment.loadingLayout.setVisibility(View.GONE);
                this.classifyFragment.loadFailLayout.setVisibility(View.GONE);
                // Tabs are built before pages, and both run only after classifyData holds the
                // parsed reply.
                this.classifyFragment.buildTabs();
                this.classifyFragment.buildPages();
                break;
        }
        super.handleMessage(msg);
    }
}
