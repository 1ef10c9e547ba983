/*
 * LinearLayout that acts as one radio group over radio buttons at any depth. A hierarchy listener
 * walks each direct child as it is added and attaches one shared checked listener to every radio
 * it finds. checkedId holds the id of the single checked radio; checking another unchecks that one
 * through findViewById and then tells the OnGroupCheckListener.
 */
package com.sytavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose radio buttons may sit in nested layouts: checking one unchecks the others
 * and reports its id. A radio checked in the layout is the one checked at the start.
 */
public class NestRadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    /**
     * Set only while uncheckCurrent clears the old radio, so setChecked(false) is not taken for a
     * user's choice.
     */
    private boolean protectFromCheckedChange;
    private OnGroupCheckListener listener;

    private final CompoundButton.OnCheckedChangeListener childListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Unchecks and a second check of the current radio are ignored, so the
                    // listener hears each new choice once.
                    if (protectFromCheckedChange || !isChecked || button.getId() == checkedId) {
                        return;
                    }
                    uncheckCurrent();
                    checkedId = button.getId();
                    if (listener != null) {
                        listener.onCheckedChanged(NestRadioGroup.this, checkedId);
                    }
                }
            };

    public NestRadioGroup(Context context) {
        super(context);
        init();
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnCheckedChangeListener(OnGroupCheckListener listener) {
        this.listener = listener;
    }

    private void init() {
        // An inflated child arrives with its own children already in it.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only the views inside child at this moment are followed; radios added later to a
                // nested layout are not.
                track(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /** Follows every radio button in view and below it. */
    private void track(View view) {
        if (view instanceof RadioButton) {
            RadioButton radio = (RadioButton) view;
            // Radios need an id because the group finds and compares them by id; a radio without
            // one gets a generated id.
            if (radio.getId() == View.NO_ID) {
                radio.setId(View.generateViewId());
            }
            // A layout may check several radios: the last one tracked wins and the earlier one is
            // unchecked, without telling the listener.
            if (radio.isChecked() && radio.getId() != checkedId) {
                uncheckCurrent();
                checkedId = radio.getId();
            }
            // This replaces any checked-change listener the radio had before.
            radio.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                track(group.getChildAt(i));
            }
        }
    }

    private void uncheckCurrent() {
        if (checkedId == View.NO_ID) {
            return;
        }
        // If the old radio was removed from the group, nothing is found and nothing is unchecked.
        View current = findViewById(checkedId);
        if (current instanceof RadioButton) {
            protectFromCheckedChange = true;
            ((RadioButton) current).setChecked(false);
            protectFromCheckedChange = false;
        }
    }
}
