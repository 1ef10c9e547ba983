/*
 * Dialog button listener created with the OrderConfirmActivity it serves, which it keeps in a
 * final field.
 */
package com.sytavel.activity;

import android.content.DialogInterface;

/**
 * 取消买单按钮点击事件
 *
 */
class OrderCancelClickListener implements DialogInterface.OnClickListener {
    final OrderConfirmActivity activity;

    OrderCancelClickListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
