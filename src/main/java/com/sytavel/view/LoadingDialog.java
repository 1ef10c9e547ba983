/*
 * Progress dialog built in code: a horizontal row holding a spinner and a text view, padded by 16
 * dp, in the theme given to the constructor.
 */
package com.sytavel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytavel.util.AppUtils;

/**
 * A dialog with a spinner and a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageText;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = AppUtils.dip2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageText = new TextView(context);
        messageText.setPadding(padding, 0, 0, 0);
        layout.addView(messageText);
        setContentView(layout);
    }

    /** Shows the dialog with msg next to the spinner. */
    public void show(String msg) {
        // The text is set before show() so the dialog appears with the new message; a reused
        // dialog keeps its last text until this is called again.
        messageText.setText(msg);
        show();
    }
}
