/*
 * Lists the user's collected products page by page in an XListView, with loading and load-failure
 * views around it. Requests go through the inherited httpHelper with the session token.
 * MyCollectionLoadCallback and MyCollectionDeleteCallback receive this activity to act on the
 * replies. Pull-to-refresh resets to page 1 and load-more moves to the next page. A tap opens
 * DetailActivity for the product, and a long press asks before cancelling the collection.
 */
package com.sytavel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyCollectionAdapter;
import com.sytavel.bean.MyCollectionBean;
import com.sytavel.common.ApiUrls;
import com.sytavel.view.XListView;
import com.sytavel.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, XListViewListener {

    private Button backButton;
    private TextView titleText;

    LinearLayout loadingView, loadFailView;
    TextView errorText;
    XListView listView;
    MyCollectionAdapter adapter;

    /**
     * 1-based page number sent with the next load; onRefresh resets it and onLoadMore raises it.
     */
    int currentPage = 1;
    Handler handler = new MyCollectionHandler(this);

    List<MyCollectionBean.DataBean> dataList;
    MyCollectionBean bean;

    /**
     * Builds the query by plain concatenation onto the ApiUrls path, which ends in "?". With
     * collectionId "7" it becomes cancleCollection?collectionId=7&token= followed by the session
     * token.
     */
    final void cancelCollection(String collectionId) {
        httpHelper.get(ApiUrls.getUrl("member/account/cancleCollection?") + "collectionId=" + collectionId + "&token="
                + session.getToken(), new MyCollectionDeleteCallback(this));
    }

    /**
     * With currentPage 3 the request becomes getMyCollections?currentPage=3&token=..., and the
     * reply goes to MyCollectionLoadCallback.
     */
    final void loadCollections() {
        httpHelper.get(ApiUrls.getUrl("member/account/getMyCollections?") + "currentPage=" + currentPage + "&token="
                + session.getToken(), new MyCollectionLoadCallback(this));
    }

    /**
     * DeleteConfirmListener carries the id, so confirming cancels exactly the long-pressed item;
     * the negative button uses DialogCancelListener.
     */
    private void showCancelDialog(final String collectingId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否取消收藏该商品");
        builder.setMessage("确认取消");
        builder.setPositiveButton("确认", new DeleteConfirmListener(this,collectingId));
        builder.setNegativeButton("取消", new DialogCancelListener(this));
        builder.create().show();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        try {
            loadCollections();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent, so the counter advances even if this load then fails.
        currentPage++;
        try {
            loadCollections();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);

        backButton = (Button) findViewById(R.id.title_left_btn);
        backButton.setBackgroundResource(R.drawable.icon_back_white);
        backButton.setOnClickListener(new MyCollectionBackListener(this));

        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("我的收藏");

        loadingView = (LinearLayout) findViewById(R.id.view_loading);
        loadFailView = (LinearLayout) findViewById(R.id.view_load_fail);
        loadFailView.setOnClickListener(new MyCollectionRetryListener(this));
        errorText = (TextView) findViewById(R.id.txt_neterr);

        adapter = new MyCollectionAdapter(this);
        listView = (XListView) findViewById(R.id.main_lv_list);
        // Load-more starts switched off, so only refresh works until something enables it.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setAdapter(adapter);

        dataList = new ArrayList<>();
        try {
            // Exceptions thrown while the request is being sent are only printed, and the loading
            // view stays as laid out.
            loadCollections();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(MyCollectionActivity.this, DetailActivity.class);
        // Positions are one ahead of dataList indexes: a tap at position 1 opens dataList.get(0).
        intent.putExtra("p_id", dataList.get(position - 1).getProductId());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        showCancelDialog(dataList.get(position - 1).getCollectingId());
        // Returning true consumes the long press, so it is not also handled as a click.
        return true;
    }

}
