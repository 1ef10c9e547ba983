/*
 * ListView with a pull-down refresh header and a load-more footer started by a tap or a scroll,
 * reporting both to an XListViewListener. The header's height follows the finger in onTouchEvent;
 * on release it either snaps to headerHeight and starts a refresh, or collapses. refreshing and
 * loadingMore block repeat requests until the owner calls stopRefresh or stopLoadMore once its
 * data arrives. The list is its own scroll listener, so a scroll listener set from outside
 * replaces the load-more trigger.
 */
package com.sytavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.util.AppUtils;

/**
 * A list with a pull-to-refresh header and a load-more footer. The header is always the first
 * row, so data rows start at position 1; the footer shows only while loading more is enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** How much of a drag moves the header: less than the finger, so it feels held back. */
    private static final float DRAG_RATIO = 1.8f;

    private XListViewListener listener;

    private TextView headerText;
    /**
     * Pull threshold and refreshing height in pixels: 50 dp at this screen's density.
     */
    private int headerHeight;
    private boolean canRefresh;
    private boolean refreshing;
    /**
     * -1 means no finger position is known; it is set again on release, so a move that arrives
     * without its down starts from where the finger is.
     */
    private float lastY = -1;

    private TextView footerText;
    /**
     * pullLoadEnable shows the footer; loadingMore is true from a load request until stopLoadMore
     * or setPullLoadEnable.
     */
    private boolean pullLoadEnable;
    private boolean loadingMore;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        int padding = AppUtils.dip2px(context, 12);
        headerHeight = AppUtils.dip2px(context, 50);

        // The text sits in a wrapper so that its height (0 when hidden) is the row's height.
        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText("下拉刷新");
        header.addView(headerText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Passing false keeps the header out of selection and clicks.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(padding, padding, padding, padding);
        footerText.setText("查看更多");
        footerText.setVisibility(View.GONE);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);

        setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    /** Whether pulling the list down past the header's height refreshes it. */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
        if (!canRefresh) {
            stopRefresh();
        }
    }

    /** Shows (true) or hides the load-more footer. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Enabling or disabling also clears a pending load, so a new load can start at once.
        loadingMore = false;
        footerText.setText("查看更多");
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** Hides the header after a refresh. */
    public void stopRefresh() {
        refreshing = false;
        // Collapsing to 0 and clearing refreshing lets a new pull begin, since moves are ignored
        // while refreshing.
        setHeaderHeight(0);
        headerText.setText("下拉刷新");
    }

    /** Puts the footer back to "查看更多" after a page has loaded. */
    public void stopLoadMore() {
        loadingMore = false;
        footerText.setText("查看更多");
    }

    /** Same as stopLoadMore. */
    public void stopLoading() {
        stopLoadMore();
    }

    /** Shows "正在加载..." in the footer and asks the listener for more rows. */
    private void startLoadMore() {
        // A second tap or scroll while loading does nothing, so onLoadMore is not called twice for
        // one page.
        if (!pullLoadEnable || loadingMore) {
            return;
        }
        loadingMore = true;
        footerText.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int visible = headerText.getLayoutParams().height;
                // The pull takes over only at the top, and either grows the header (dy > 0) or
                // shrinks one that is showing; returning true keeps the list from scrolling
                // meanwhile.
                if (canRefresh && !refreshing && isAtTop() && (visible > 0 || dy > 0)) {
                    // Each move adds dy / 1.8, cut down to whole pixels: a 90 px drag grows the
                    // header by 50 px.
                    setHeaderHeight(visible + (int) (dy / DRAG_RATIO));
                    headerText.setText(headerText.getLayoutParams().height > headerHeight
                            ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (canRefresh && !refreshing) {
                    // Released past the threshold, the header stays at headerHeight showing
                    // "正在刷新..." until stopRefresh; short of it, the header collapses.
                    if (headerText.getLayoutParams().height > headerHeight) {
                        refreshing = true;
                        setHeaderHeight(headerHeight);
                        headerText.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A scroll that ends with the footer on screen loads the next page.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    private boolean isAtTop() {
        // Top means position 0 is first and its view is not scrolled above the top padding.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    private void setHeaderHeight(int height) {
        // Negative sizes from an upward drag clamp to 0; the params are changed in place, so
        // requestLayout is needed for the row to resize.
        headerText.getLayoutParams().height = Math.max(height, 0);
        headerText.requestLayout();
    }
}
