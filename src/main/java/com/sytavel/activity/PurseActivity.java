/*
 * Wallet screen: onCreate builds a list whose header shows the balance, then requests the balance,
 * and a refresh resets the page to 1 and requests it again. Replies go to PurseBalanceCallback and
 * PurseRecordsCallback, and handler is a PurseHandler built on this activity. The views, adapter,
 * page counter and data list are package-private, so those classes in this package can reach them.
 */
package com.sytavel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.BalancePaymentsAdapter;
import com.sytavel.bean.BalancePaymentsBean;
import com.sytavel.common.ApiUrls;
import com.sytavel.view.XListView;
import com.sytavel.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class PurseActivity extends BaseActivity implements View.OnClickListener, XListViewListener {
    // 标题相关控件
    private Button titleLeftButton;
    private TextView titleText;

    LinearLayout loadingView;
    LinearLayout loadFailView;
    TextView netErrorText;
    TextView balanceText;

    private View headerView;

    XListView listView;

    BalancePaymentsAdapter adapter;

    BalancePaymentsBean balancePayments;

    /**
     * Page number sent by loadBalancePayments; it is reset to 1 on refresh and raised by one on
     * load more.
     */
    int currentPage = 1;                                                                        // 当前页

    /**
     * Created empty in onCreate, so it is null before the screen is created.
     */
    List<BalancePaymentsBean.DataBean> dataList;

    Handler handler = new PurseHandler(this);

    // 加载余额
    final void loadBalance() {
        // The endpoint already ends in '?', so the token is the first query parameter and has no
        // leading '&'.
        String url = ApiUrls.getUrl("member/account/getBalance?");
        url += "token=" + session.getToken();

        httpHelper.get(url, new PurseBalanceCallback(this));
    }

    // 加载余额记录
    final void loadBalancePayments() {
        String url = ApiUrls.getUrl("member/account/getBalancePayments?");
        url += "token=" + session.getToken();
        // Example: with token T on page 2 the query ends ?token=T&currentPage=2.
        url += "&currentPage=" + currentPage;

        httpHelper.get(url, new PurseRecordsCallback(this));
    }

    // 处理点击
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.title_left_btn:
                finish();
                break;
        }
    }

    // 处理刷新
    @Override
    public void onRefresh() {
        // The counter goes back to the first page before reloading, so a refresh never continues
        // from a later page.
        currentPage = 1;
        try {
            loadBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理加载更多
    @Override
    public void onLoadMore() {
        currentPage++;
        try {
            loadBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purse);

        titleLeftButton = findViewById(R.id.title_left_btn);
        titleLeftButton.setBackgroundResource(R.drawable.icon_back_white);
        titleLeftButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("我的钱包");

        loadingView = findViewById(R.id.view_loading);
        loadFailView = findViewById(R.id.view_load_fail);
        // Tapping the failure view runs PurseRetryClickListener, which holds this activity.
        loadFailView.setOnClickListener(new PurseRetryClickListener(this));
        netErrorText = (TextView) findViewById(R.id.txt_neterr);

        // The header is inflated with a null parent, so the balance text is looked up on
        // headerView and not on the activity.
        headerView = View.inflate(this, R.layout.purse_headerview, null);
        balanceText = headerView.findViewById(R.id.ye);
        adapter = new BalancePaymentsAdapter(this);

        listView = (XListView) findViewById(R.id.main_lv_list);
        listView.setPullLoadEnable(false);
        listView.addHeaderView(headerView);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);

        dataList = new ArrayList<>();

        // The first request is made only after the list, header and adapter exist, so replies have
        // views to fill; exceptions are only printed.
        try {
            loadBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
