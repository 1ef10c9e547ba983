/*
 * Callback of NestRadioGroup, called once for each newly checked radio button.
 */
package com.sytavel.view;

/**
 * Told by a NestRadioGroup which radio button was checked.
 */
public interface OnGroupCheckListener {

    void onCheckedChanged(NestRadioGroup group, int checkedId);
}
