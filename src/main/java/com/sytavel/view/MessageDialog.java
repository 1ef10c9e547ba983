/*
 * Adds nothing to Dialog: its look comes only from the theme passed in.
 */
package com.sytavel.view;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog in the app's dialog theme.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }
}
