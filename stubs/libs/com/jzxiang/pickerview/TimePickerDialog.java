// Stand-in for the TimePickerDialog library (version unknown), written from the app's calls.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Dialog for picking a date and time between the builder's bounds. The view is built in code:
 * title, a year/month/day row, an hour/minute row and the cancel and confirm buttons. Confirm
 * hands the picked time to the listener. Made by {@link f}, which sets the fields.
 */
public class TimePickerDialog extends DialogFragment
        implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    com.jzxiang.pickerview.c.a listener;
    String cancelText, sureText, titleText;
    String yearText, monthText, dayText, hourText, minuteText;
    boolean cyclic;
    long minMillseconds, maxMillseconds, currentMillseconds;
    int themeColor, textColor, textSize;

    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
    private Button sureButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(currentMillseconds);
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillseconds);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxMillseconds);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(getActivity());
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(themeColor);
        title.setPadding(0, 20, 0, 20);
        root.addView(title);

        LinearLayout dateRow = row();
        yearPicker = addPicker(dateRow, min.get(Calendar.YEAR), max.get(Calendar.YEAR),
                current.get(Calendar.YEAR), yearText);
        // Month, day, hour and minute wheels keep their full ranges near the minimum and maximum
        // times in this stub, unlike the library, whose wheels narrow at those bounds; here a pick
        // outside the bounds is only pulled back to the nearest bound on confirm.
        monthPicker = addPicker(dateRow, 1, 12, current.get(Calendar.MONTH) + 1, monthText);
        dayPicker = addPicker(dateRow, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH),
                current.get(Calendar.DAY_OF_MONTH), dayText);
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        root.addView(dateRow);

        LinearLayout timeRow = row();
        hourPicker = addPicker(timeRow, 0, 23, current.get(Calendar.HOUR_OF_DAY), hourText);
        minutePicker = addPicker(timeRow, 0, 59, current.get(Calendar.MINUTE), minuteText);
        root.addView(timeRow);

        LinearLayout buttonRow = row();
        addButton(buttonRow, cancelText);
        sureButton = addButton(buttonRow, sureText);
        root.addView(buttonRow);
        return root;
    }

    /** Year or month changed: the day wheel follows that month's length. */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setWrapSelectorWheel(cyclic);
    }

    /** Confirm hands the picked time, kept within the bounds, to the listener; both close. */
    @Override
    public void onClick(View v) {
        if (v == sureButton) {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                    hourPicker.getValue(), minutePicker.getValue());
            long millseconds = Math.min(maxMillseconds,
                    Math.max(minMillseconds, picked.getTimeInMillis()));
            listener.a(this, millseconds);
        }
        dismiss();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    private NumberPicker addPicker(LinearLayout row, int min, int max, int value, String unit) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker);
        TextView label = new TextView(getActivity());
        label.setText(unit);
        label.setTextColor(textColor);
        label.setTextSize(textSize);
        row.addView(label);
        return picker;
    }

    private Button addButton(LinearLayout row, String text) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setTextColor(themeColor);
        button.setOnClickListener(this);
        row.addView(button, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
