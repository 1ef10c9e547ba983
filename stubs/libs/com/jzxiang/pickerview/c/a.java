// Stand-in for the TimePickerDialog library (version unknown), written from the app's calls.
package com.jzxiang.pickerview.c;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * Receives the time the user confirmed in a TimePickerDialog.
 */
public interface a {
    void a(TimePickerDialog dialog, long millseconds);
}
