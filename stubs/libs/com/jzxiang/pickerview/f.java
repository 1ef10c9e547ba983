// Stand-in for the TimePickerDialog library (version unknown), written from the app's calls.
package com.jzxiang.pickerview;

import com.jzxiang.pickerview.data.Type;

/**
 * Builder for TimePickerDialog: each call sets one value on the dialog, a() hands it out.
 */
public class f {
    private final TimePickerDialog dialog = new TimePickerDialog();

    /** Listener for the confirmed time. */
    public f a(com.jzxiang.pickerview.c.a listener) {
        dialog.listener = listener;
        return this;
    }

    /** Cancel button text. */
    public f a(String text) {
        dialog.cancelText = text;
        return this;
    }

    /** Confirm button text. */
    public f b(String text) {
        dialog.sureText = text;
        return this;
    }

    /** Title text. */
    public f c(String text) {
        dialog.titleText = text;
        return this;
    }

    /** Year unit text. */
    public f d(String text) {
        dialog.yearText = text;
        return this;
    }

    /** Month unit text. */
    public f e(String text) {
        dialog.monthText = text;
        return this;
    }

    /** Day unit text. */
    public f f(String text) {
        dialog.dayText = text;
        return this;
    }

    /** Hour unit text. */
    public f g(String text) {
        dialog.hourText = text;
        return this;
    }

    /** Minute unit text. */
    public f h(String text) {
        dialog.minuteText = text;
        return this;
    }

    /** Whether the wheels wrap around. */
    public f a(boolean cyclic) {
        dialog.cyclic = cyclic;
        return this;
    }

    /** Earliest time that can be picked. */
    public f a(long millseconds) {
        dialog.minMillseconds = millseconds;
        return this;
    }

    /** Latest time that can be picked. */
    public f b(long millseconds) {
        dialog.maxMillseconds = millseconds;
        return this;
    }

    /** Time shown when the dialog opens. */
    public f c(long millseconds) {
        dialog.currentMillseconds = millseconds;
        return this;
    }

    /** Title bar and button colour. */
    public f a(int color) {
        dialog.themeColor = color;
        return this;
    }

    /** Fields shown; only Type.ALL is used, which is what the dialog shows. */
    public f a(Type type) {
        // Any other type would still get all five wheels in this stub, whereas the library shows
        // only the fields that a type names.
        return this;
    }

    /** Colour of the unit texts. */
    public f b(int color) {
        dialog.textColor = color;
        return this;
    }

    /** Colour of the selected item; the platform pickers draw it themselves, so it is not kept. */
    public f c(int color) {
        return this;
    }

    /** Size of the unit texts, in sp. */
    public f d(int size) {
        dialog.textSize = size;
        return this;
    }

    public TimePickerDialog a() {
        return dialog;
    }
}
