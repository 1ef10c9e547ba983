/*
 * Runs the home screen: a list of product floors under a header holding a banner pager, its page
 * indicators and four shortcut entries. onCreateView builds the views and starts the banner
 * request, and loadBanners and loadFloors each hand their response to a callback holding this
 * fragment. initAnimations builds the hide and show animations for the bottom bar, and a cancelled
 * result from another activity shows the bar again. Shortcuts switch main tabs or open the
 * collection and order screens, sending users without a token to login.
 */
package com.sytavel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.AllOrderActivity;
import com.sytavel.activity.LoginActivity;
import com.sytavel.activity.MainActivity;
import com.sytavel.activity.MyCollectionActivity;
import com.sytavel.adapter.FloorAdapter;
import com.sytavel.bean.FloorBean;
import com.sytavel.common.ApiUrls;
import com.sytavel.util.AppUtils;
import com.sytavel.view.XListView;
import com.sytavel.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, XListViewListener {
    TranslateAnimation bottomHideAnim;
    private TranslateAnimation bottomShowAnim;
    View bottomBar;
    TranslateAnimation topHideAnim;
    private TranslateAnimation topShowAnim;
    XListView listView;
    private View rootView;
    FloorBean floorData;
    FloorAdapter adapter;
    LinearLayout loadingLayout;
    LinearLayout loadFailLayout;
    private TextView searchView;
    TextView errorText;
    private View headerView;
    ViewPager headerPager;
    RadioGroup adGroup;
    List<String> imageUrls;
    private LinearLayout hotSellEntry;
    private LinearLayout quickBuyEntry;
    private LinearLayout collectionEntry;
    private LinearLayout orderEntry;

    /**
     * Rebuilds count non-clickable 8 dp radio buttons and checks the first; a count of 0 leaves
     * the group empty and skips the check, which would otherwise read a child that does not exist.
     */
    final void showPageIndicators(int count) {
        adGroup.removeAllViews();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                RadioButton indicators = new RadioButton(getActivity());
                indicators.setClickable(false);
                int size = AppUtils.dip2px(getActivity(), 8);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(size, size);
                indicators.setButtonDrawable(R.drawable.page_control_sel);
                params.setMargins(AppUtils.dip2px(getActivity(), imageUrls.size()), 0, 0, 0);
                adGroup.addView(indicators, params);
            }
            RadioButton rb = (RadioButton) adGroup.getChildAt(0);
            rb.setChecked(true);
        }
    }

    /**
     * Static, so its value is shared by every HomeFragment instance and survives view recreation.
     */
    static int counter = 0;

    Handler loadHandler = new HomeHandler(this);

    final void loadBanners() {
        httpClient.get(ApiUrls.getUrl("index/getRotationImages?"), new HomeCallback(this));
    }

    final void loadFloors() {
        httpClient.get(ApiUrls.getUrl("index/getFloorData?"), new HomeProductCallback(this));
    }

    /**
     * Posts message 1 to scrollHandler after 5000 ms; onDestroyView removes pending message 1, so
     * the scheduled message must keep that what value.
     */
    final void scheduleAutoScroll() {
        Message msg = scrollHandler.obtainMessage(1);
        scrollHandler.sendMessageDelayed(msg, 5000);
    }

    HomeAutoScrollHandler scrollHandler = new HomeAutoScrollHandler(this);

    /**
     * Reads bottomBar.getHeight(), which is 0 until the bar has been laid out, so this must run
     * after layout or every animation moves by zero. Each animation lasts 200 ms and keeps its end
     * position through fillAfter.
     */
    final void initAnimations() {
        topHideAnim = new TranslateAnimation(0, 0, 0, -bottomBar.getHeight());
        topHideAnim.setDuration(200);
        topHideAnim.setFillAfter(true);
        topShowAnim = new TranslateAnimation(0, 0, -bottomBar.getHeight(), 0);
        topShowAnim.setDuration(200);
        topShowAnim.setFillAfter(true);

        bottomHideAnim = new TranslateAnimation(0, 0, 0, bottomBar.getHeight() * -1);
        bottomHideAnim.setDuration(200);
        bottomHideAnim.setFillAfter(true);
        bottomShowAnim = new TranslateAnimation(0, 0, bottomBar.getHeight() * -1, 0);
        bottomShowAnim.setDuration(200);
        bottomShowAnim.setFillAfter(true);

        // Only the top-hide and bottom-show animations carry listeners, so any work tied to an
        // animation ending happens there.
        topHideAnim.setAnimationListener(new SearchAnimationListener(this));
        bottomShowAnim.setAnimationListener(new HomeAnimationListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        loadingLayout = (LinearLayout)rootView.findViewById(R.id.view_loading);
        loadFailLayout = (LinearLayout)rootView.findViewById(R.id.view_load_fail);
        loadFailLayout.setOnClickListener(new HomeSearchClickListener(this));
        errorText = (TextView)rootView.findViewById(R.id.txt_neterr);

        // The header is inflated without a parent and added with addHeaderView before setAdapter,
        // which older platform versions require, so it scrolls with the floor list.
        headerView = View.inflate(getActivity(), R.layout.home_headview, null);
        headerPager = (ViewPager)headerView.findViewById(R.id.viewpager_ad);
        adGroup = (RadioGroup)headerView.findViewById(R.id.guide_ad);

        hotSellEntry = (LinearLayout) headerView.findViewById(R.id.rxsp);
        quickBuyEntry = (LinearLayout) headerView.findViewById(R.id.ksgm);
        collectionEntry = (LinearLayout) headerView.findViewById(R.id.wdsc);
        orderEntry = (LinearLayout) headerView.findViewById(R.id.wddd);

        hotSellEntry.setOnClickListener(this);
        quickBuyEntry.setOnClickListener(this);
        collectionEntry.setOnClickListener(this);
        orderEntry.setOnClickListener(this);

        adapter = new FloorAdapter(getActivity());
        listView = (XListView)rootView.findViewById(R.id.main_lv_list);
        // Pull load-more and refresh are both switched off, matching the empty onLoadMore and
        // onRefresh below.
        listView.setPullLoadEnable(false);
        listView.addHeaderView(headerView);
        listView.setCanRefresh(false);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        searchView = (TextView)rootView.findViewById(R.id.search_edit);
        searchView.setOnClickListener(new HomeAnimClickListener(this));
        // bottomBar is the view the animations move and onActivityResult shows again.
        bottomBar = rootView.findViewById(R.id.test);

        initBanner();

        return rootView;
    }

    public void initBanner() {
        // A new empty list replaces any earlier URLs before the banner request starts.
        imageUrls = new ArrayList<>();
        headerPager.setOnPageChangeListener(new HomePageChangeListener(this));
        try {
            // An exception while starting the request is only logged, so the view is still
            // returned.
            loadBanners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CANCELED is handled: the bar is made visible and slides in with
        // bottomShowAnim, which initAnimations must already have built, and the animation is
        // cleared from whichever of the failure view or list is showing. Other result codes do
        // nothing.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                bottomBar.setVisibility(View.VISIBLE);
                bottomBar.startAnimation(bottomShowAnim);

                if (loadFailLayout.getVisibility() == View.VISIBLE) {
                    loadFailLayout.clearAnimation();
                } else {
                    listView.clearAnimation();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The banner loop reschedules itself: end it with the view it scrolls.
        scrollHandler.removeMessages(1);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {

        // Hot-sell and quick-buy switch the main tab to 2 and 1; collection and orders need a
        // session token, and without one the login screen opens and the main tab is reset to 0.
        switch (v.getId()) {
            case R.id.rxsp:
                MainActivity.selectTab(2);
                break;
            case R.id.ksgm:
                MainActivity.selectTab(1);
                break;
            case R.id.wdsc:
                if (AppUtils.isEmpty(session.getToken())) {
                    Intent iCollection = new Intent(getActivity(), LoginActivity.class);
                    startActivity(iCollection);
                    MainActivity.selectTab(0);
                } else {
                    Intent colIntent = new Intent(getActivity(), MyCollectionActivity.class);
                    startActivity(colIntent);
                }
                break;
            case R.id.wddd:
                if (AppUtils.isEmpty(session.getToken())) {
                    Intent iLogin = new Intent(getActivity(), LoginActivity.class);
                    startActivity(iLogin);
                    MainActivity.selectTab(0);
                } else {
                    Intent iAllOrder = new Intent(getActivity(), AllOrderActivity.class);
                    iAllOrder.putExtra("chanel_id", "0");
                    startActivity(iAllOrder);
                }
                break;

            default:
                break;
        }

    }
}
