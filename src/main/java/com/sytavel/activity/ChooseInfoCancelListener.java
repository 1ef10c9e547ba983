/*
 * Dialog button listener bound to ChooseInfoActivity. Its click handler is empty, so pressing this
 * button starts no order request.
 */
package com.sytavel.activity;

import android.content.DialogInterface;

class ChooseInfoCancelListener implements DialogInterface.OnClickListener {
    final ChooseInfoActivity activity;

    ChooseInfoCancelListener(ChooseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
