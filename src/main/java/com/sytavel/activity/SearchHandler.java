/*
 * Applies search-screen HTTP responses on the handler's thread, keyed by Message.what. Case 1 is a
 * page of search results, case 2 a favourite result and case 3 an add-to-cart result. Page results
 * accumulate in the activity's productList. currentPage decides whether the list is cleared and
 * whether pull-to-load stays enabled.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sytavel.bean.AddCarBean;
import com.sytavel.bean.AddCollectionBean;

import java.lang.reflect.Type;

class SearchHandler extends Handler {
    final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Type type;
        String json;
        AddCarBean addCarBean;
        Intent intent;
        AddCollectionBean addCollectionBean;
        switch(msg.what) {
            case 1:
                // When currentPage is 1 the old results are cleared, so page 1 replaces the list
                // and later pages extend it.
                if (this.activity.currentPage == 1) {
                    this.activity.productList.clear();
                }

                json = (String)msg.obj;
                System.out.println(json);
                type = (new SearchThreeClassTypeToken(this)).getType();
                this.activity.threeClassData = BaseActivity.gson.fromJson(json, type);
                // Items are appended before the code is checked, so whatever list a non-"1"
                // response carries still lands in productList; it may carry none.
                if (this.activity.threeClassData.getData() != null) {
                    this.activity.productList.addAll(this.activity.threeClassData.getData());
                }
                if (this.activity.threeClassData.getCode().equals("1")) {
                    if (this.activity.threeClassData.getData().size() > 0) {
                        this.activity.noDataLayout.setVisibility(View.GONE);
                        this.activity.contentLayout.setVisibility(View.VISIBLE);
                        this.activity.searchAdapter.setData(this.activity.productList);
                        // no more pages to load once the last page has arrived
                        if (this.activity.currentPage == Integer.valueOf(this.activity.threeClassData.getPage().getTotalPages())) {
                            this.activity.resultListView.setPullLoadEnable(false);
                        } else {
                            this.activity.resultListView.setPullLoadEnable(true);
                        }
                    } else {
                        this.activity.noDataLayout.setVisibility(View.VISIBLE);
                        // An empty page steps currentPage back by one, so the same page number is
                        // asked for again if loading resumes; pull-to-load is switched off.
                        --this.activity.currentPage;
                        this.activity.searchAdapter.setData(this.activity.productList);
                        this.activity.resultListView.setPullLoadEnable(false);
                    }
                } else {
                    // A non-"1" code also steps the page back and disables pull-to-load, while the
                    // adapter still shows whatever productList holds.
                    --this.activity.currentPage;
                    this.activity.searchAdapter.setData(this.activity.productList);
                    this.activity.resultListView.setPullLoadEnable(false);
                }
                break;
            case 2:
                // The loading dialog closes and the server message is toasted whatever the result
                // code.
                this.activity.loadingDialog.cancel();
                json = (String)msg.obj;
                System.out.println(json);
                type = (new SearchCollectTypeToken(this)).getType();
                addCollectionBean = BaseActivity.gson.fromJson(json, type);
                this.activity.showToast(addCollectionBean.getMsg());
                break;
            case 3:
                this.activity.loadingDialog.cancel();
                json = (String)msg.obj;
                System.out.println(json);
                type = (new SearchAddCarTypeToken(this)).getType();
                addCarBean = BaseActivity.gson.fromJson(json, type);
                // The response code is not checked, so this broadcast and the toast happen even
                // when the server rejects the add.
                intent = new Intent();
                intent.setAction("action.shop.car");
                this.activity.sendBroadcast(intent);
                this.activity.showToast(addCarBean.getMsg());
        }

        // Every message, matched or not, also reaches the base Handler.
        super.handleMessage(msg);
    }
}
