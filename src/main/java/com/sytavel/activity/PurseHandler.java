/*
 * Drives PurseActivity's wallet screen in two stages. Message code 0 carries the balance reply;
 * when that reply holds data, the handler shows the balance and calls loadBalancePayments. Message
 * code 1 carries a records page, which is appended to the activity's dataList. Paging state lives
 * in the activity's currentPage, which this handler steps back when a page brings no rows or an
 * error code. Pull-to-load is switched off on the last page.
 */
package com.sytavel.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sytavel.bean.BalanceBean;

import java.lang.reflect.Type;

class PurseHandler extends Handler {
    final PurseActivity activity;

    PurseHandler(PurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // 账户
            case 0:

                // The loading dialog closes as soon as the balance reply is handled, before its
                // code is checked.
                activity.loadingDialog.cancel();
                String json = (String) msg.obj;
                Type type = new BalanceTypeToken(this).getType();
                BalanceBean bean = BaseActivity.gson.fromJson(json, type);
                // A failed or empty reply shows the server's message, and no records are requested.
                if (!bean.getCode().equals("1") || bean.getData() == null || bean.getData().isEmpty()) {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.loadFailView.setVisibility(View.VISIBLE);
                    activity.netErrorText.setText(bean.getMsg());
                    break;
                }
                activity.balanceText.setText("¥ " + bean.getData().get(0).getBalance());

                try {
                    // Records are requested only after a usable balance reply; exceptions from the
                    // call are printed, not rethrown.
                    activity.loadBalancePayments();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // 消费记录
            case 1:

                // Page 1 means a fresh load, so earlier rows are dropped before the new page is
                // appended; later pages accumulate.
                if (activity.currentPage == 1) {
                    activity.dataList.clear();
                }
                String json2 = (String) msg.obj;

                System.out.println(json2);

                Type type2 = new BalancePaymentsTypeToken(this).getType();
                activity.balancePayments = BaseActivity.gson.fromJson(json2, type2);
                // Rows are appended before the code check, so any data in a failed reply still
                // joins dataList; a failed reply may carry none.
                if (activity.balancePayments.getData() != null) {
                    activity.dataList.addAll(activity.balancePayments.getData());
                }
                if (activity.balancePayments.getCode().equals("1")) {

                    if (activity.balancePayments.getData().size() > 0) {
                        activity.adapter.setData(activity.dataList);

                        // Pull-to-load is disabled once currentPage equals totalPages from the
                        // reply. For example, page 2 of "2" stops paging while page 1 of "2" keeps
                        // it on; totalPages must parse as an integer.
                        if (activity.currentPage == Integer.valueOf(activity.balancePayments.getPage().getTotalPages())) {
                            activity.listView.setPullLoadEnable(false);
                        } else {
                            activity.listView.setPullLoadEnable(true);
                        }
                        activity.listView.stopLoading();

                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadFailView.setVisibility(View.GONE);

                    } else {
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadFailView.setVisibility(View.GONE);
                        activity.netErrorText.setText("您暂无记录");
                        // An empty page moves currentPage back by one; for example, page 3 with no
                        // rows returns it to 2.
                        activity.currentPage--;
                        activity.listView.setPullLoadEnable(false);
                    }
                } else {
                    // On an error code the page is stepped back and the adapter is given the rows
                    // gathered so far.
                    activity.currentPage--;
                    activity.loadingView.setVisibility(View.GONE);
                    activity.loadFailView.setVisibility(View.VISIBLE);
                    activity.netErrorText.setText(activity.balancePayments.getMsg());
                    activity.adapter.setData(activity.dataList);
                    activity.listView.setPullLoadEnable(false);
                }
                break;

            default:
                break;
        }

    }
}
