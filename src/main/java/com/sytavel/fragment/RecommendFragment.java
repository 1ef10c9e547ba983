/*
 * Shows a pull-to-refresh list of promoted products and opens the product detail screen when a row
 * is tapped. Every load goes through loadPromotions, which requests the page named by the shared
 * pageNumber field. Refresh and the failure view's retry reset that field to 1, and load-more
 * advances it. Replies go to RecommendRequestCallback, and the handler is also built around this
 * fragment.
 */
package com.sytavel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.DetailActivity;
import com.sytavel.adapter.RecommendAdapter;
import com.sytavel.bean.RecommendBean;
import com.sytavel.common.ApiUrls;
import com.sytavel.view.XListView;
import com.sytavel.view.XListViewListener;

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
        // The title bar's left button is hidden, so this screen offers no back action from it.
        backButton.setVisibility(View.GONE);
        titleText = (TextView) rootView.findViewById(R.id.title_textview);
        titleText.setText("推荐新品");

        listView = (XListView) rootView.findViewById(R.id.xListview);
        adapter = new RecommendAdapter(getActivity());
        // Refresh starts enabled and load-more starts disabled.
        listView.setCanRefresh(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // onItemClick looks up tapped rows in productItems by position.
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
        // pageNumber is incremented before the request, so the first load-more asks for page 2.
        pageNumber ++;
        try {
            loadPromotions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadPromotions() {
        String url = ApiUrls.getUrl("index/getPromotionData?");
        // No token is sent; the query carries only the page number. For example, after two
        // load-more calls the URL ends in getPromotionData?currentPage=3.
        url = url + "currentPage=" + pageNumber;
        httpClient.get(url, new RecommendRequestCallback(this));
    }

    Handler handler = new RecommendHandler(this);

    private class RefreshListener implements View.OnClickListener {
        public void onClick(View v) {
            // Before retrying, errorText is set to the loading message, the loading view is shown
            // and the failure view is hidden.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表带有下拉刷新头，所以位置减一
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // Example: the first product row is list position 1 and reads productItems index 0.
        intent.putExtra("p_id", productItems.get(position - 1).getProductId());
        startActivity(intent);
    }
}
