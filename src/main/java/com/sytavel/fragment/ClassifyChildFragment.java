/*
 * Shows one category's page: a left list of sub-categories and a right product list that pages
 * through results. Each request here is a GET whose callback receives this fragment. The category
 * id arrives as the "id" argument, which ClassifyFragment sets when it builds pages, and drives
 * the first navigation load from onCreateView. Product rows get clickListener, and the collection
 * and cart requests append the session token.
 */
package com.sytavel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.CategoryLeftAdapter;
import com.sytavel.adapter.ThreeClassProductAdapter;
import com.sytavel.bean.ThreeClassBean;
import com.sytavel.bean.TwoClassBean;
import com.sytavel.common.ApiUrls;
import com.sytavel.view.XListView;
import com.sytavel.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class ClassifyChildFragment extends BaseFragment implements XListViewListener {

    LinearLayout loadingLayout;
    LinearLayout loadFailLayout;

    ThreeClassBean threeClass;

    TwoClassBean twoClass;

    List<ThreeClassBean.DataBean> threeClassData;

    TextView errorText;

    private String categoryId;

    String currentCategoryId;
    String initialCategoryId;

    private ListView mainListView;

    int currentPage = 1;

    Handler handler = new ClassifyChildHandler(this);

    XListView moreListView;
    CategoryLeftAdapter navAdapter;
    ThreeClassProductAdapter productAdapter;

    private View rootView;

    /**
     * The category id and currentPage are concatenated unencoded into the query string.
     */
    final void loadProductList(String lId) {
        httpClient.get(ApiUrls.getUrl("product/getProductList?") + "categoryId=" + lId + "&currentPage=" + currentPage,
                new ProductPageCallback(this));
    }

    final void loadClassifyNav(String lnId) {
        httpClient.get(ApiUrls.getUrl("product/getClassifyNavByCategoryId?") + "categoryId=" + lnId,
                new ProductListCallback(this));
    }

    final void addCollection(String cId) {
        httpClient.get(ApiUrls.getUrl("member/account/addCollection?") + "&productId=" + cId + "&token=" + session.getToken(), new CategoryListCallback(this));
    }

    final void addToCart(String proId) {
        httpClient.get(ApiUrls.getUrl("member/cart/addCartProduct?") + "&productInfo=" + proId + "&token=" + session.getToken(), new CategoryDetailCallback(this));
    }

    public View.OnClickListener clickListener = new ProductAddClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listlistview_layout, container, false);

        mainListView = (ListView) rootView.findViewById(R.id.main_view);
        moreListView = (XListView) rootView.findViewById(R.id.more_view);
        // Refresh and load-more both start disabled on the product list.
        moreListView.setCanRefresh(false);
        moreListView.setPullLoadEnable(false);
        moreListView.setXListViewListener(this);

        navAdapter = new CategoryLeftAdapter(getActivity());
        mainListView.setAdapter(navAdapter);
        // The product adapter receives clickListener, so row buttons route to
        // ProductAddClickListener.
        productAdapter = new ThreeClassProductAdapter(getActivity(), clickListener);
        moreListView.setAdapter(productAdapter);
        threeClassData = new ArrayList<>();

        loadingLayout = (LinearLayout) rootView.findViewById(R.id.view_loading);
        loadFailLayout = (LinearLayout) rootView.findViewById(R.id.view_load_fail);
        loadFailLayout.setOnClickListener(new ClassifyChildClickListener(this));
        errorText = (TextView) rootView.findViewById(R.id.txt_neterr);
        // Navigation loads for the argument id; an exception while starting the request is only
        // logged, so the view is still returned.
        try {
            loadClassifyNav(initialCategoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Left-list and product-list taps are handled by separate listeners, each given this
        // fragment.
        mainListView.setOnItemClickListener(new CategoryItemClickListener(this));
        moreListView.setOnItemClickListener(new ProductItemClickListener(this));
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so BaseFragment's shared helpers exist before this fragment
        // reads its arguments.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // No arguments gives an empty id; initialCategoryId keeps it for the first navigation
        // load, while onLoadMore pages through currentCategoryId instead.
        categoryId = bundle != null ? bundle.getString("id") : "";
        initialCategoryId = categoryId;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // currentPage starts at 1 and is raised before the request, so the first load-more fetches
        // page 2 of currentCategoryId.
        currentPage++;
        try {
            loadProductList(currentCategoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
