/*
 * Dialog button listener that finishes WebViewActivity when clicked, closing the web screen from
 * the dialog.
 */
package com.sytavel.activity;

import android.content.DialogInterface;

class WebViewExitListener implements DialogInterface.OnClickListener {
    final WebViewActivity activity;

    WebViewExitListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
