/*
 * Handles replies for MyCollectionActivity's paged collection list, sharing currentPage, dataList,
 * bean and the views with the activity. Message 0 carries one page, whose rows are appended to
 * dataList, after clearing it first on page 1. On success, pull-to-load stays on only while
 * currentPage is below the server's total pages; an empty or failed page shows the failure view
 * and steps currentPage back. Message 1 carries a delete reply and, on success, reloads the list
 * from page 1.
 */
package com.sytavel.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.sytavel.bean.DeleteCollectionBean;

import java.lang.reflect.Type;

class MyCollectionHandler extends Handler {
    final MyCollectionActivity activity;

    MyCollectionHandler(MyCollectionActivity collectionActivity) {
        activity = collectionActivity;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
            case 0:
                activity.listView.stopLoading();
                // Page 1 is a fresh load, as set by retry and after a delete, so old rows are
                // dropped before the new ones are appended.
                if(activity.currentPage==1)
                    activity.dataList.clear();
                String json = (String)message.obj;
                Log.w("MyCollectionActivity", json);
                System.out.println(json);
                Type type = (new MyCollectionBeanType(this)).getType();
                activity.bean = BaseActivity.gson.fromJson(json, type);
                // Rows are appended before the code is checked; a failed reply may carry no data.
                if(activity.bean.getData()!=null)
                    activity.dataList.addAll(activity.bean.getData());
                if(activity.bean.getCode().equals("1"))
                {
                    if(activity.bean.getData().size()>0) {
                        activity.adapter.setData(activity.dataList);
                        // getTotalPages() is parsed with Integer.valueOf, so an unparsable value
                        // throws. Example: on currentPage 3 with total "3", pulling for more is
                        // turned off; on page 2 of 3 it stays on.
                        if(activity.currentPage==Integer.valueOf(activity.bean.getPage().getTotalPages()))
                            activity.listView.setPullLoadEnable(false);
                        else
                            activity.listView.setPullLoadEnable(true);
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadFailView.setVisibility(View.GONE);
                         break;
                    }
                    else{
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadFailView.setVisibility(View.VISIBLE);
                        activity.errorText.setText(activity.bean.getMsg());
                        // Example: if page 4 returns no rows, currentPage drops back to 3, and
                        // pull-to-load is turned off.
                        activity.currentPage--;
                        activity.listView.setPullLoadEnable(false);
                        break;
                    }

                }
                else
                {

                    activity.loadingView.setVisibility(View.GONE);
                    activity.loadFailView.setVisibility(View.VISIBLE);
                    activity.errorText.setText(activity.bean.getMsg());
                    activity.currentPage--;
                    // The adapter still gets dataList, so rows kept from earlier pages stay
                    // listed; after a failed page 1 the list is empty.
                    activity.adapter.setData(activity.dataList);
                    activity.listView.setPullLoadEnable(false);
                    break;
                }
            case 1:
                // Closes the loading dialog that DeleteConfirmListener opened before sending the
                // delete request.
                activity.loadingDialog.cancel();
                String json2 = (String)message.obj;
                Type type1 = (new DeleteCollectionBeanType(this)).getType();
                DeleteCollectionBean deleteCollectionBean = BaseActivity.gson.fromJson(json2, type1);
                // Only code "1" reloads the list, from page 1. The toast below is shown for every
                // delete reply.
                if(deleteCollectionBean.getCode().equals("1"))
                    try
                    {
                        activity.currentPage = 1;
                        activity.loadCollections();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    activity.showToast(deleteCollectionBean.getMsg());
                break;
        }
        super.handleMessage(message);
    }
}
