/*
 * Dialog confirm listener that shows a submitting dialog and asks OrderConfirmActivity to confirm
 * the purchase for its current orderId.
 */
package com.sytavel.activity;

import android.content.DialogInterface;

/**
 * 确定买单
 *
 */
class OrderSubmitClickListener implements DialogInterface.OnClickListener {
    final OrderConfirmActivity activity;
    final String useBalanceType;

    OrderSubmitClickListener(OrderConfirmActivity activity, String useBalanceType) {
        this.activity = activity;
        this.useBalanceType = useBalanceType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.loadingDialog.show("提交中...");
            // useBalanceType is fixed when the listener is built and passed through unchanged;
            // orderId is read from the activity at click time.
            activity.confirmBuy(activity.orderId, useBalanceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
