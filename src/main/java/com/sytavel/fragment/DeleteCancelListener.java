/*
 * Cancel button handler for the delete dialog; its onClick does nothing, so the cart is left
 * unchanged.
 */
package com.sytavel.fragment;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final ShoppingCarFragment fragment;
    DeleteCancelListener(ShoppingCarFragment fragment) { this.fragment = fragment; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
