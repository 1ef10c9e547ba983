/*
 * Shows the user's bought-products list page by page in an XListView, with loading and failure
 * views, following the same paging pattern as MyCollectionActivity. loadOftenList fetches
 * currentPage with the session token, and OftenLoadCallback gets this activity to handle the
 * reply. Refresh resets to page 1, load-more advances a page, and a tap opens DetailActivity for
 * the product.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyOftenAdapter;
import com.sytavel.bean.MyOftenBean;
import com.sytavel.common.ApiUrls;
import com.sytavel.view.XListView;
import com.sytavel.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class OftenActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListViewListener {

    private Button backButton;
    private TextView titleText;

    LinearLayout loadingView, loadFailView;
    TextView errorText;
    XListView listView;
    MyOftenAdapter adapter;

    int currentPage = 1;
    Handler handler = new OftenHandler(this);

    List<MyOftenBean.DataBean> dataList;
    MyOftenBean bean;

    /**
     * With currentPage 2 this requests getBoughtProductList?currentPage=2&token= followed by the
     * session token.
     */
    final void loadOftenList() {
        httpHelper.get(ApiUrls.getUrl("member/product/getBoughtProductList?") + "currentPage=" + currentPage + "&token="
                + session.getToken(), new OftenLoadCallback(this));
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        try {
            loadOftenList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before sending, so a failed load still leaves the counter advanced.
        currentPage++;
        try {
            loadOftenList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_often);

        backButton = (Button) findViewById(R.id.title_left_btn);
        backButton.setBackgroundResource(R.drawable.icon_back_white);
        backButton.setOnClickListener(new OftenBackListener(this));

        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("常购清单");

        loadingView = (LinearLayout) findViewById(R.id.view_loading);
        loadFailView = (LinearLayout) findViewById(R.id.view_load_fail);
        // Tapping the failure view retries through OftenRetryListener.
        loadFailView.setOnClickListener(new OftenRetryListener(this));
        errorText = (TextView) findViewById(R.id.txt_neterr);

        adapter = new MyOftenAdapter(this);
        listView = (XListView) findViewById(R.id.main_lv_list);
        // Load-more starts disabled, so only pull-to-refresh triggers a reload at first.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        dataList = new ArrayList<>();
        try {
            loadOftenList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(OftenActivity.this, DetailActivity.class);
        // Positions are one ahead of dataList indexes: position 1 opens the product of
        // dataList.get(0).
        intent.putExtra("p_id", dataList.get(position - 1).getProductId());
        startActivity(intent);
    }

}
