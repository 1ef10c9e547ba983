/*
 * Builds the category screen: a horizontal tab strip over a ViewPager with one
 * ClassifyChildFragment per top-level category. loadCategories requests the list; once
 * classifyData holds it, buildTabs and buildPages create tabs and pages in the same index order,
 * so tab i and page i share a category. Selecting a page calls selectTab to highlight and centre
 * its tab.
 */
package com.sytavel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.NewsFragmentPagerAdapter;
import com.sytavel.bean.OneClassBean;
import com.sytavel.common.ApiUrls;
import com.sytavel.util.AppUtils;
import com.sytavel.view.ColumnHorizontalScrollView;

import java.util.ArrayList;

public class ClassifyFragment extends BaseFragment {

    private View rootView;

    TextView errorText;
    LinearLayout loadingLayout;
    LinearLayout navContainer;
    LinearLayout loadFailLayout;

    ViewPager viewPager;

    LinearLayout navLayout;

    RelativeLayout columnRoot;

    /**
     * Measured in onCreate; tabWidth is a quarter of it so four tabs span the screen, e.g. 1080 px
     * gives 270 px tabs.
     */
    private int screenWidth = 0;
    private int tabWidth = 0;

    private Button leftButton;
    public ImageView leftShade;
    private TextView titleText;
    private ColumnHorizontalScrollView scrollView;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public ImageView rightShade;

    Handler handler = new ClassifyHandler(this);

    OneClassBean classifyData;

    /**
     * Index of the highlighted tab; buildTabs marks that tab selected when it rebuilds the strip.
     */
    private int selectedIndex = 0;

    private void loadCategories() {
        httpClient.get(ApiUrls.getUrl("product/getProductCategories?"),
                new ClassifyCallback(this));
    }

    /**
     * Scrolls so the chosen tab's centre sits at the screen centre, then marks only that tab
     * selected. Example: screen 1080, tab left 810, width 270 gives scrollX 810 + 135 - 540 = 405,
     * while the first tab gives 0 + 135 - 540 = -405.
     */
    private void selectTab(int tab_postion) {
        selectedIndex = tab_postion;
        for (int i = 0; i < navLayout.getChildCount(); i++) {
            View checkView = navLayout.getChildAt(tab_postion);
            int width = checkView.getMeasuredWidth();
            int left = checkView.getLeft();
            int scrollX = left + width / 2 - screenWidth / 2;
            scrollView.smoothScrollTo(scrollX, 0);

        }
        for (int j = 0; j < navLayout.getChildCount(); j++) {
            View checkView = navLayout.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }

    /**
     * Needs classifyData, screenWidth and the views from onCreateView; clearing the strip first
     * keeps repeated calls from stacking tabs.
     */
    final void buildTabs() {
        navLayout.removeAllViews();
        int count = classifyData.getData().size();

        // The scroll view receives the screen width, the strip and the shade views before any tabs
        // are added.
        scrollView.setParam(getActivity(), screenWidth, navLayout, leftShade, rightShade, navContainer, columnRoot);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            tabParams.leftMargin = 5;
            tabParams.rightMargin = 5;
            viewPager.setCurrentItem(0);
            TextView localTextView = new TextView(getActivity());
            localTextView.setGravity(Gravity.CENTER);
            localTextView.setPadding(5, 5, 5, 5);
            // Each tab's view id is its position, matching the page index buildPages uses.
            localTextView.setId(i);
            localTextView.setText(classifyData.getData().get(i).getMenuName());
            localTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
            if (selectedIndex == i) {
                localTextView.setSelected(true);
            }

            localTextView.setOnClickListener(new ClassifyTabClickListener(this));
            navLayout.addView(localTextView, i, tabParams);
        }

    }

    /**
     * Each page gets its category id under the "id" key that ClassifyChildFragment.onCreate reads;
     * the child fragment manager hosts them because the pages live inside this fragment.
     */
    final void buildPages() {
        fragments.clear();
        int count = classifyData.getData().size();

        for (int i = 0; i < count; i++) {
            Bundle data = new Bundle();
            data.putString("id", classifyData.getData().get(i).getCategoryId());
            ClassifyChildFragment fragment = new ClassifyChildFragment();
            fragment.setArguments(data);
            fragments.add(fragment);
        }
        NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = AppUtils.getScreenWidth(getActivity());
        // onCreate runs before onCreateView, so both widths are ready by the time buildTabs lays
        // out tabs.
        tabWidth = screenWidth / 4;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_classify, container, false);

        loadingLayout = (LinearLayout) rootView.findViewById(R.id.view_loading);
        loadFailLayout = (LinearLayout) rootView.findViewById(R.id.view_load_fail);
        errorText = (TextView) rootView.findViewById(R.id.txt_neterr);

        leftButton = (Button) rootView.findViewById(R.id.title_left_btn);
        leftButton.setVisibility(View.GONE);
        titleText = (TextView) rootView.findViewById(R.id.title_textview);
        // The title is fixed text, and the left title button is hidden on this screen.
        titleText.setText("商品分类");
        scrollView = (ColumnHorizontalScrollView) rootView.findViewById(R.id.mColumnHorizontalScrollView);
        navLayout = (LinearLayout) rootView.findViewById(R.id.mRadioGroup_content);
        columnRoot = (RelativeLayout) rootView.findViewById(R.id.rl_column);
        viewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);
        leftShade = (ImageView) rootView.findViewById(R.id.shade_left);
        rightShade = (ImageView) rootView.findViewById(R.id.shade_right);

        // An exception while starting the request is only logged, and the view is returned without
        // tabs or pages.
        try {
            loadCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int position, float offset, int offsetPixels) {

        }

        // Only page selection matters here; scroll progress and state changes are ignored.
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
}
