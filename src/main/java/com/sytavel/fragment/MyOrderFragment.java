/*
 * Hosts the order screen: a row of five text tabs above a ViewPager whose pages are
 * MyOrderChildFragment lists, one per order type. onCreateView builds a fixed list of tab titles
 * and creates both the tabs and the pages from that same list, so tab index i and page index i
 * always describe the same type. selectedIndex is the shared selection state. Tab taps move the
 * pager, pager movement calls selectTab, and selectTab updates the selected flag on every tab. The
 * incoming chanel_id picks the starting tab.
 */
package com.sytavel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.NewsFragmentPagerAdapter;
import com.sytavel.bean.MyOrderTitleBean;
import com.sytavel.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment {

    private View rootView;
    LinearLayout tabContainer;
    private List<MyOrderTitleBean> titles;

    private LinearLayout titleTypeLayout;
    RelativeLayout columnLayout;
    ViewPager viewPager;
    public ImageView shadeLeft;
    public ImageView shadeRight;
    private String channelId;
    /**
     * Both widths are in pixels and are computed in onCreate, so they are ready before
     * onCreateView lays out the tabs.
     */
    private int screenWidth = 0;
    private int tabWidth = 0;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = AppUtils.getScreenWidth(getActivity());
        // Five tabs share the screen width evenly. For example, 1080 px gives 216 px per tab, and
        // integer division drops any remainder.
        tabWidth = screenWidth / 5;
        Bundle bundle = getArguments();
        channelId = bundle != null ? bundle.getString("chanel_id") : "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_myorder, container, false);
        titles = new ArrayList<>();
        tabContainer = (LinearLayout) rootView.findViewById(R.id.mRadioGroup_content);
        titleTypeLayout = (LinearLayout)rootView.findViewById(R.id.title_type);
        columnLayout = (RelativeLayout)rootView.findViewById(R.id.rl_column);
        viewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);
        shadeLeft = (ImageView) rootView.findViewById(R.id.shade_left);
        shadeRight = (ImageView) rootView.findViewById(R.id.shade_right);

        // Tab index to type id: 0→"0", 1→"1", 2→"4", 3→"6", 4→"7". Each id becomes its child
        // page's "id" argument and must agree with the chanel_id mapping below.
        for (int i = 0; i < 5; i++) {
            MyOrderTitleBean titleBean = new MyOrderTitleBean();
            if (i == 0) {
                titleBean.setId("0");
                titleBean.setName("全部");
            } else if (i == 1) {
                titleBean.setId("1");
                titleBean.setName("待付款");
            } else if (i == 2) {
                titleBean.setId("4");
                titleBean.setName("待发货");
            } else if (i == 3) {
                titleBean.setId("6");
                titleBean.setName("待收货");
            } else if (i == 4) {
                titleBean.setId("7");
                titleBean.setName("已完成");
            }
            titles.add(titleBean);
        }

        // buildTabs must run before selectTab, which walks tabContainer's children. setupPages
        // installs the adapter before setCurrentItem is called.
        buildTabs();
        setupPages();
        //jump to current page
        if(channelId.equals("0")){
            selectTab(0);
            viewPager.setCurrentItem(0);
        }else if(channelId.equals("1")){
            selectTab(1);
            viewPager.setCurrentItem(1);
        }else if(channelId.equals("4")){
            selectTab(2);
            viewPager.setCurrentItem(2);
        }else if(channelId.equals("6")){
            selectTab(3);
            viewPager.setCurrentItem(3);
        }else if(channelId.equals("7")){
            selectTab(4);
            viewPager.setCurrentItem(4);
        }else{
            selectTab(0);
            viewPager.setCurrentItem(0);
        }
        return rootView;
    }

    private void buildTabs() {
        // Clearing first lets buildTabs run again without duplicating tabs.
        tabContainer.removeAllViews();
        int cnt = titles.size();
        for (int i = 0; i < cnt; i++) {
            LinearLayout.LayoutParams params;
            params = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            viewPager.setCurrentItem(0); //选择第一帧为显示界面
            TextView tab = new TextView(getActivity());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(5, 5, 5, 5);
            // Each tab's view id is its index, which the click listener reads back as the page
            // position.
            tab.setId(i);
            tab.setText(titles.get(i).getName());
            tab.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
            // 标记当前选中的tab
            if (selectedIndex == i) {
                tab.setSelected(true);
            }
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = v.getId();
                    // The pager moves only when the tap changes the tab, but selectTab runs either
                    // way. The pager's own listener also calls selectTab when the page changes.
                    if (selectedIndex != pos) {
                        viewPager.setCurrentItem(pos);
                    }
                    selectTab(pos);
                }
            });
            // Each tab is added at index i with width tabWidth, so child i of tabContainer is
            // always tab i.
            tabContainer.addView(tab, i, params);
        }
    }

    private void selectTab(int position) {
        selectedIndex = position;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View selectedView = tabContainer.getChildAt(position);
            int tabWidth = selectedView.getMeasuredWidth();
            //计算偏移值为当前tab到左侧的长度+当前tab宽度一半-屏幕宽度一半
            int newScrollX = selectedView.getLeft() + tabWidth / 2 - screenWidth / 2;
        }
        //getchildcount（）返回一个组件的子元素数量
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            // Exactly one tab, the one at position, ends up selected, and every other child is
            // cleared.
            tabContainer.getChildAt(i).setSelected(i == position);
        }
    }

    private void setupPages() {
        fragments.clear();
        int cnt = titles.size();
        for (int i = 0; i < cnt; i++) {
            Bundle bundle = new Bundle();
            // Each page gets its type id under "id", which MyOrderChildFragment reads in onCreate.
            bundle.putString("id", titles.get(i).getId());
            MyOrderChildFragment frag = new MyOrderChildFragment();
            frag.setArguments(bundle);
            fragments.add(frag);
        }
        //add listener for slide change
        NewsFragmentPagerAdapter newsFragmentPagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(newsFragmentPagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // This fires repeatedly during a drag with the index of the leftmost visible page, so
            // the highlight follows the drag before the page settles.
            selectTab(position);
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
