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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytavel.R;
import com.sytavel.activity.DetailActivity;
import com.sytavel.adapter.RecommendAdapter;
import com.sytavel.bean.RecommendBean;
import com.sytavel.config.ApiUrls;
import com.sytavel.view.XListView;
import com.sytavel.view.XListViewListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListViewListener {

    private View rootView;
    LinearLayout loadingLayout, failLayout;
    TextView errorText;
    private Button backButton;
    private TextView titleText;

    XListView listView;
    RecommendBean recommendData;
    List<RecommendBean.DataBean> productItems;
    RecommendAdapter adapter;
    int pageNumber = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recomment, container, false);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.view_loading);
        failLayout = (LinearLayout) rootView.findViewById(R.id.view_load_fail);
        failLayout.setOnClickListener(new RefreshListener());
        errorText = (TextView) rootView.findViewById(R.id.txt_neterr);
        backButton = (Button) rootView.findViewById(R.id.title_left_btn);
        backButton.setVisibility(View.GONE);
        titleText = (TextView) rootView.findViewById(R.id.title_textview);
        titleText.setText("推荐新品");

        listView = (XListView) rootView.findViewById(R.id.xListview);
        adapter = new RecommendAdapter(getActivity());
        listView.setCanRefresh(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        productItems = new ArrayList<>();
        try {
            loadPromotions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        try {
            loadPromotions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        pageNumber ++;
        try {
            loadPromotions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadPromotions() {
        String url = ApiUrls.getUrl("index/getPromotionData?");
        url = url + "currentPage=" + pageNumber;
        httpClient.get(url, new RecommendRequestCallback());
    }

    Handler handler = new RecommendHandler(this);

    private static class RecommendHandler extends Handler {
        private final WeakReference<RecommendFragment> task;
        RecommendHandler(RecommendFragment fragment) {
            task = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            RecommendFragment fragment = task.get();
            try {
                fragment.failLayout.setVisibility(View.GONE);
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.listView.stopLoadMore();
                fragment.listView.stopRefresh();
                String data = ((String) msg.obj);
                JSONObject jsonObject = JSON.parseObject(data);
                String err = jsonObject.getString("result");
                if (!"error".equals(err)) {
                    fragment.productItems.clear();
                    fragment.failLayout.setVisibility(View.GONE);
                    fragment.recommendData = JSON.parseObject(data, RecommendBean.class);
                    fragment.productItems = fragment.recommendData.getData();
                    if (fragment.productItems.size() > 0) {
                        fragment.listView.setPullLoadEnable(true);
                        fragment.listView.startLoadMore();
                        fragment.adapter.setData(fragment.productItems);
                    } else {
                        fragment.failLayout.setVisibility(View.VISIBLE);
                        fragment.errorText.setText("暂无数据~~~");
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

    private class RecommendRequestCallback implements HttpUtil.HttpCallback {
        @Override
        public void onProgress(int progress) {
            if (progress == 1) {
                if (productItems.size() == 0 && failLayout.getVisibility() == View.GONE) {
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

    private class RefreshListener implements View.OnClickListener {
        public void onClick(View v) {
            errorText.setText("正在载入...");
            loadingLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            pageNumber = 1;
            try {
                loadPromotions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // 列表带有下拉刷新头，所以位置减一
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("p_id", productItems.get(position - 1).getProductId());
        startActivity(intent);
    }
}
