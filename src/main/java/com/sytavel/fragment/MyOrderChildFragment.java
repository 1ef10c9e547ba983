package com.sytavel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytavel.R;
import com.sytavel.activity.OrderWuliuActivity;
import com.sytavel.activity.RefundApplyActivity;
import com.sytavel.adapter.AllOrderAdapter;
import com.sytavel.bean.OrderBean;
import com.sytavel.config.ApiUrls;
import com.sytavel.view.XListView;
import com.sytavel.view.XListViewListener;

import java.lang.ref.WeakReference;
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
    int pageNumber = 1;

    Handler handler = new MyOrderChildHandler(this);

    private static class MyOrderChildHandler extends Handler {
        private final WeakReference<MyOrderChildFragment> task;
        MyOrderChildHandler(MyOrderChildFragment fragment) {
            task = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            MyOrderChildFragment fragment = task.get();
            try {
                fragment.failLayout.setVisibility(View.GONE);
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.listView.stopLoadMore();
                fragment.listView.stopRefresh();
                //获取json里面list转成JavaBean
                String data = ((String) msg.obj);
                JSONObject jsonObject = JSON.parseObject(data);
                int error = jsonObject.getIntValue("errorCode");
                if (error == 0) {
                    fragment.orderItems.clear();
                    fragment.failLayout.setVisibility(View.GONE);
                    fragment.orderData = JSON.parseObject(data, OrderBean.class);
                    if (null == fragment.orderData.getData()) {
                        fragment.failLayout.setVisibility(View.VISIBLE);
                        fragment.errorText.setText("暂无数据");
                        fragment.listView.stopRefresh();
                        fragment.listView.setPullLoadEnable(true);
                    } else {
                        fragment.orderItems = fragment.orderData.getData();
                        if (fragment.orderItems.size() > 0) {
                            fragment.listView.setPullLoadEnable(true);
                            fragment.listView.startLoadMore();
                            fragment.orderAdapter.setData(fragment.orderItems);
                        } else {
                            fragment.failLayout.setVisibility(View.VISIBLE);
                            fragment.errorText.setText("暂无数据");
                        }
                    }
                } else {
                    fragment.failLayout.setVisibility(View.VISIBLE);
                    fragment.errorText.setText("请求失败");
                    fragment.listView.stopRefresh();
                    fragment.listView.setPullLoadEnable(true);
                }
            } catch (Exception e) {
                fragment.failLayout.setVisibility(View.VISIBLE);
                fragment.errorText.setText("请求异常");
            }
        }
    }

    private class MyOrderChildCallback implements HttpUtil.HttpCallback {
        @Override
        public void onProgress(int progress) {
            if (progress == 1) {
                if (orderItems.size() == 0 && failLayout.getVisibility() == View.GONE) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        @Override
        public void onResult(String result) {
            Message msg = Message.obtain();
            msg.obj = result;
            if (TextUtils.isEmpty(result) || "error".equalsIgnoreCase(result)) {
                errorText.setText("服务器异常!");
                msg.what = 0;
            } else {
                msg.what = 1;
            }
            handler.sendMessage(msg);
        }
    }

    private void loadOrders(String categoryId) {
        if (categoryId.equals("4")) {
            categoryId = "4,5";
        }
        String uri = ApiUrls.getUrl("member/order/getOrderInfoList?");
        uri = uri + "orderType=" + categoryId + "&currentPage=" + pageNumber + "&token="+ session.getToken();
        httpClient.get(uri, new MyOrderChildCallback());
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
        orderAdapter = new AllOrderAdapter(getActivity(), categoryId, clickListener);

        listView = (XListView) rootView.findViewById(R.id.main_lv_list);
        listView.setXListViewListener(this);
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
            case R.id.fail_btn:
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

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wuliu:
                    Intent intent = new Intent(getActivity(), OrderWuliuActivity.class);
                    intent.putExtra("orderid", (String) v.getTag());
                    startActivity(intent);
                    break;
                case R.id.tuikuan:
                    Intent infointent = new Intent(getActivity(), RefundApplyActivity.class);
                    infointent.putExtra("orderid", (String) v.getTag());
                    startActivity(infointent);
                    break;
                default:
                    break;
            }
        }
    };
}
