/*
 * Shows one paged list of orders for a single order type, given by the "id" argument that
 * MyOrderFragment sets for each tab. The first load runs when the view is built. Pull-to-refresh
 * resets pageNumber to 1 and load-more advances it, and both reuse loadOrders, which reads the
 * shared pageNumber field. Replies go to MyOrderChildCallback, and a tap on the failure view
 * retries from page 1.
 */
package com.sytavel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.AllOrderAdapter;
import com.sytavel.bean.OrderBean;
import com.sytavel.common.ApiUrls;
import com.sytavel.view.XListView;
import com.sytavel.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderChildFragment extends BaseFragment implements View.OnClickListener, XListViewListener {

    private View rootView;
    String categoryId;
    LinearLayout loadingLayout, failLayout;
    TextView errorText;

    XListView listView;
    List<OrderBean.DataBean> orderItems;
    OrderBean orderData;
    AllOrderAdapter orderAdapter;
    /**
     * pageNumber counts from 1 and is shared by every load. It must be set before loadOrders runs,
     * because loadOrders reads the field instead of taking a page parameter.
     */
    int pageNumber = 1;

    Handler handler = new MyOrderChildHandler(this);

    private void loadOrders(String categoryId) {
        // Only the local parameter is widened; the categoryId field stays "4" for the adapter and
        // for later calls. Example: id "4" on page 2 produces orderType=4,5&currentPage=2.
        if (categoryId.equals("4")) {
            categoryId = "4,5";
        }
        String uri = ApiUrls.getUrl("member/order/getOrderInfoList?");
        uri = uri + "orderType=" + categoryId + "&currentPage=" + pageNumber + "&token="+ session.getToken();
        httpClient.get(uri, new MyOrderChildCallback(this));
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        try {
            loadOrders(categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // The counter is incremented before the request, so the first load-more asks for page 2.
        pageNumber ++;
        try {
            loadOrders(categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments categoryId is the empty string, and the request then carries an empty
        // orderType.
        categoryId = bundle != null ? bundle.getString("id") : "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order, container, false);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.view_loading);
        failLayout = (LinearLayout) rootView.findViewById(R.id.view_load_fail);
        errorText = (TextView) rootView.findViewById(R.id.txt_neterr);
        failLayout.setOnClickListener(this);

        orderItems = new ArrayList<>();
        orderData = new OrderBean();
        // clickListener is already set here, because field initializers run when the fragment is
        // constructed, before onCreateView. categoryId also has to be read in onCreate first,
        // since the adapter receives it now.
        orderAdapter = new AllOrderAdapter(getActivity(), categoryId, clickListener);

        listView = (XListView) rootView.findViewById(R.id.main_lv_list);
        listView.setXListViewListener(this);
        // Load-more starts disabled, so only refresh is available at first.
        listView.setPullLoadEnable(false);
        listView.setAdapter(orderAdapter);
        try {
            loadOrders(categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A retry shows the loading view, hides the failure view and starts again from page 1.
            case R.id.view_load_fail:
                loadingLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                pageNumber = 1;
                try {
                    loadOrders(categoryId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public View.OnClickListener clickListener = new MyOrderChildClickListener(this);
}
