/*
 * Handles the replies for the child classify screen, choosing the branch by msg.what: 0 parses the
 * category groups, 1 a page of products, 2 an AddCollectionBean reply and 3 an AddCarBean reply.
 * Each branch parses msg.obj as JSON through a Gson type token and writes the result into
 * ClassifyChildFragment fields, which the fragment's other code also reads. Branch 0 starts the
 * first product request through loadProductList. Branch 1 relies on currentPage already naming the
 * page that was requested when its reply arrives.
 */
package com.sytavel.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sytavel.bean.AddCarBean;
import com.sytavel.bean.AddCollectionBean;

import java.lang.reflect.Type;

class ClassifyChildHandler extends Handler {
    final ClassifyChildFragment classifyChildFragment;

    ClassifyChildHandler(ClassifyChildFragment fragment) {
        this.classifyChildFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        String json;
        Type type;
        switch (msg.what) {
            case 0:
                // msg.obj must be the String body. Any other object throws ClassCastException
                // here.
                json = (String) msg.obj;
                System.out.println(json);
                type = new TwoClassBeanToken(this).getType();
                // getCode() is read right after parsing, so a reply without a code field fails on
                // the equals call below.
                this.classifyChildFragment.twoClass = BaseFragment.gson.fromJson(json, type);
                // Only code "1" counts as success. Otherwise the server's msg is shown in the
                // failure layout.
                if (!this.classifyChildFragment.twoClass.getCode().equals("1")) {
                    this.classifyChildFragment.loadingLayout.setVisibility(View.GONE);
                    this.classifyChildFragment.loadFailLayout.setVisibility(View.VISIBLE);
                    this.classifyChildFragment.errorText.setText(this.classifyChildFragment.twoClass.getMsg());
                    break;
                }
                // Flags the first entry of the first group with setY before the adapter gets the
                // data. Its category id then drives the first product load. A group without
                // sub-categories loads nothing.
                if (this.classifyChildFragment.twoClass.getData().size() > 0
                        && this.classifyChildFragment.twoClass.getData().get(0).getList().size() > 0) {
                    this.classifyChildFragment.twoClass.getData().get(0).getList().get(0).setY(true);
                    this.classifyChildFragment.navAdapter.setData(this.classifyChildFragment.twoClass);
                    this.classifyChildFragment.currentCategoryId = this.classifyChildFragment.twoClass.getData().get(0).getList().get(0).getCategoryId();
                    try {
                        // Any exception from starting the product request is printed and
                        // swallowed, so the layouts below are still hidden.
                        this.classifyChildFragment.loadProductList(this.classifyChildFragment.currentCategoryId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Also reached when there are no groups or the first group is empty: the loading
                // and failure views are hidden and no products are requested.
                this.classifyChildFragment.loadingLayout.setVisibility(View.GONE);
                this.classifyChildFragment.loadFailLayout.setVisibility(View.GONE);
                break;
            case 1:
                // Page 1 starts the list over, so the rows already collected are dropped before
                // appending. Later pages extend the list.
                if (this.classifyChildFragment.currentPage == 1) {
                    this.classifyChildFragment.threeClassData.clear();
                }
                json = (String) msg.obj;
                System.out.println(json);
                type = new ThreeClassBeanToken(this).getType();
                this.classifyChildFragment.threeClass = BaseFragment.gson.fromJson(json, type);
                // Rows are appended before the code is checked, so a non-"1" reply's data is kept
                // too; it may carry none.
                if (this.classifyChildFragment.threeClass.getData() != null) {
                    this.classifyChildFragment.threeClassData.addAll(this.classifyChildFragment.threeClass.getData());
                }
                if (!this.classifyChildFragment.threeClass.getCode().equals("1")) {
                    // A failed page rolls currentPage back by one, shows the rows collected so far
                    // and turns off pull-to-load.
                    this.classifyChildFragment.currentPage--;
                    this.classifyChildFragment.productAdapter.setData(this.classifyChildFragment.threeClassData);
                    this.classifyChildFragment.moreListView.setPullLoadEnable(false);
                    break;
                } else if (this.classifyChildFragment.threeClass.getData().size() > 0) {
                    this.classifyChildFragment.productAdapter.setData(this.classifyChildFragment.threeClassData);
                    // Pull-to-load stays on until the last page. For example, currentPage 2 with
                    // totalPages 3 keeps it enabled, and 3 of 3 turns it off.
                    if (this.classifyChildFragment.currentPage != Integer.valueOf(this.classifyChildFragment.threeClass.getPage().getTotalPages()).intValue()) {
                        this.classifyChildFragment.moreListView.setPullLoadEnable(true);
                        break;
                    }
                    this.classifyChildFragment.moreListView.setPullLoadEnable(false);
                    break;
                }
                // A successful reply with zero rows is handled like a failure: the page is rolled
                // back and loading more is disabled.
                this.classifyChildFragment.currentPage--;
                this.classifyChildFragment.productAdapter.setData(this.classifyChildFragment.threeClassData);
                this.classifyChildFragment.moreListView.setPullLoadEnable(false);
                break;
            case 2:
                // Closes the dialog that ProductAddClickListener shows before each add
                // request.
                this.classifyChildFragment.loadingDialog.cancel();
                json = (String) msg.obj;
                System.out.println(json);
                type = new AddCollectionBeanToken(this).getType();
                // The reply's msg goes straight to a toast, and its code is not checked.
                this.classifyChildFragment.showToast(((AddCollectionBean) BaseFragment.gson.fromJson(json, type)).getMsg());
                break;
            case 3:
                this.classifyChildFragment.loadingDialog.cancel();
                json = (String) msg.obj;
                System.out.println(json);
                type = new AddCarBeanToken(this).getType();
                AddCarBean addCarBean = BaseFragment.gson.fromJson(json, type);
                Intent intent = new Intent();
                // The broadcast with this action is sent whatever code the reply carries, and then
                // the toast shows the reply's msg.
                intent.setAction("action.shop.car");
                this.classifyChildFragment.getActivity().sendBroadcast(intent);
                this.classifyChildFragment.showToast(addCarBean.getMsg());
                break;
        }
        // Runs after every branch, including what values the switch does not handle.
        super.handleMessage(msg);
    }
}
