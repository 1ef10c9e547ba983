/*
 * Dialog button listener with an empty onClick, so pressing that button runs no code of its own.
 */
package com.sytavel.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
        final MyCollectionActivity activity;

        DialogCancelListener(MyCollectionActivity activity) {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
        }
}
