/*
 * Handles message 0 for OftenActivity: the raw JSON of one page is parsed into activity.bean and
 * its rows are appended to dataList, after clearing it first on page 1. The outcome then decides
 * which views show and whether pull-to-load stays on. An empty or failed page steps currentPage
 * back and shows the failure view with the server's message. Other what codes reach only the base
 * handler.
 */
package com.sytavel.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Type;

class OftenHandler extends Handler {
    final OftenActivity activity;

    OftenHandler(OftenActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.listView.stopLoading();
                if(activity.currentPage==1)
                    activity.dataList.clear();
                String json = (String)message.obj;
                Log.w("OftenActivity", json);
                System.out.println(json);
                Type type = (new MyOftenBeanType(this)).getType();
                activity.bean = BaseActivity.gson.fromJson(json, type);
                // Appended before the code check; a failure reply may carry no data.
                if(activity.bean.getData()!=null)
                    activity.dataList.addAll(activity.bean.getData());
                if(activity.bean.getCode().equals("1"))
                {
                    if(activity.bean.getData().size()>0) {
                        activity.adapter.setData(activity.dataList);
                        // getTotalPages() is parsed with Integer.valueOf. Example: on currentPage
                        // 5 with total "5", pull-to-load turns off; on page 4 of 5 it stays on.
                        if(activity.currentPage==Integer.valueOf(activity.bean.getPage().getTotalPages()))
                            activity.listView.setPullLoadEnable(false);
                        else
                            activity.listView.setPullLoadEnable(true);
                        // A network failure hid the list: show it again.
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadFailView.setVisibility(View.GONE);
                        break;
                    }
                    else{
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadFailView.setVisibility(View.VISIBLE);
                        activity.errorText.setText(activity.bean.getMsg());
                        // Example: page 2 returning no rows sets currentPage back to 1 and turns
                        // pull-to-load off.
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
                    // dataList still goes to the adapter, so rows from earlier pages stay visible;
                    // after a failed page 1 the list is empty.
                    activity.adapter.setData(activity.dataList);
                    activity.listView.setPullLoadEnable(false);
                    break;
                }
            default:
                break;
        }
        super.handleMessage(message);
    }
}
