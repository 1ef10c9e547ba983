/*
 * Dialog button listener that submits the order set up on ChooseInfoActivity. It passes the
 * activity's begin and end times and model, plus a mode string and an invoice flag.
 */
package com.sytavel.activity;

import android.content.DialogInterface;

class ChooseInfoSubmitListener implements DialogInterface.OnClickListener {
    final ChooseInfoActivity activity;
    final String type;

    ChooseInfoSubmitListener(ChooseInfoActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The loading dialog is shown before submitOrder runs.
            this.activity.loadingDialog.show("提交中...");
            String beginTime;
            String invoiceStatus;
            // A checked invoice box maps to "1", an unchecked one to "2".
            invoiceStatus=this.activity.checkInvoice.isChecked()?"1":"2";
            // type "0" submits with mode "2"; any other type submits with mode "1".
            if (this.type.equals("0")) {
                beginTime=this.activity.beginTime;
                this.activity.submitOrder(beginTime, this.activity.endTime, "2", invoiceStatus, this.activity.model);
            } else {
                beginTime=this.activity.beginTime;
                this.activity.submitOrder(beginTime, this.activity.endTime, "1", invoiceStatus, this.activity.model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
