/*
 * Handles clicks on a product row's cart and collection buttons in a ClassifyChildFragment. Each
 * click first checks for a login token and opens LoginActivity if the token is empty. With a
 * token, it shows the fragment's loading dialog and asks the fragment to add the row's product,
 * using the view tag as the index into threeClassData.
 */
package com.sytavel.fragment;

import android.content.Intent;
import android.view.View;

import com.sytavel.R;
import com.sytavel.activity.LoginActivity;
import com.sytavel.util.AppUtils;

/**
 * Handles the cart and collection buttons of product rows. Each clicked view's tag must be an
 * Integer index into threeClassData.
 */
class ProductAddClickListener implements View.OnClickListener {
    /**
     * The fragment that owns the rows, the dialog and the add calls.
     */
    final ClassifyChildFragment classifyChildFragment;

    ProductAddClickListener(ClassifyChildFragment fragment) {
        this.classifyChildFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The id tells the two buttons apart, so one listener can serve both and their layout ids
        // must stay distinct.
        switch (view.getId()) {
            case R.id.linear_add_car:
                // An empty token in the session opens the login screen, and no request is made.
                if (AppUtils.isEmpty(BaseFragment.session.getToken())) {
                    this.classifyChildFragment.startActivity(new Intent(this.classifyChildFragment.getActivity(), LoginActivity.class));
                    return;
                }
                // ClassifyChildHandler cancels this dialog when reply 3 arrives for the cart.
                this.classifyChildFragment.loadingDialog.show("提交中...");
                try {
                    // A tag that is not an Integer, or an index outside threeClassData, ends up in
                    // this catch and is only printed.
                    this.classifyChildFragment.addToCart(this.classifyChildFragment.threeClassData.get(((Integer) view.getTag()).intValue()).getProductId());
                    // The request is only sent here, and ClassifyChildHandler handles the reply
                    // and the dialog.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Mirrors the cart branch, but calls addCollection.
            case R.id.linear_add:
                if (AppUtils.isEmpty(BaseFragment.session.getToken())) {
                    this.classifyChildFragment.startActivity(new Intent(this.classifyChildFragment.getActivity(), LoginActivity.class));
                    return;
                }
                // ClassifyChildHandler cancels this dialog when reply 2 arrives for the
                // collection.
                this.classifyChildFragment.loadingDialog.show("提交中...");
                try {
                    // A bad tag or index lands in the catch and is only printed, so the dialog
                    // shown above stays open.
                    this.classifyChildFragment.addCollection(this.classifyChildFragment.threeClassData.get(((Integer) view.getTag()).intValue()).getProductId());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Any other view id is ignored.
            default:
                return;
        }
    }
}
