/*
 * Click listener that closes the AllOrderActivity it was built with. Calling finish() is its whole
 * action, so any view it is attached to acts as a back button.
 */
package com.sytavel.activity;

import android.view.View;

/**
 * 返回（关闭）按钮点击监听器
 * 
 */
class AllOrderBackListener implements android.view.View.OnClickListener {
    // 所在view
    final AllOrderActivity activity;

    /**
     * 构造器
     * 
     * @param activity
     *            所在的窗口对象
     */
    AllOrderBackListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    // 实现点击接口：关闭该窗口
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
