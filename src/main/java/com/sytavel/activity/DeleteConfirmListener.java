/*
 * Dialog button listener that shows the loading dialog and asks MyCollectionActivity to cancel the
 * collection entry for the stored orderId. Any exception from that call is printed and dropped,
 * and the dialog is then left showing.
 */
package com.sytavel.activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
        final MyCollectionActivity activity;
		final String orderId;

        DeleteConfirmListener(MyCollectionActivity activity,String orderId) {
			this.orderId=orderId;
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
            try
            {
                activity.loadingDialog.show("删除中...");
                activity.cancelCollection(orderId);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
}
