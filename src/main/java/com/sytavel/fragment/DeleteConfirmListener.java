/*
 * Confirm button handler for deleting one cart entry. It keeps the cart id given at construction,
 * shows the loading dialog and asks the fragment to delete that entry.
 */
package com.sytavel.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ShoppingCarFragment fragment; final String cartId;
    DeleteConfirmListener(ShoppingCarFragment fragment, String id) { this.fragment = fragment; cartId = id; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            fragment.loadingDialog.show("删除中...");
            fragment.deleteProduct(cartId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
