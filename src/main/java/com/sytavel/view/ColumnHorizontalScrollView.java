/*
 * Horizontal scroller for a tab row that keeps two edge shades in step with the scroll position.
 * setParam hands it the tab row and the shade views; after that, every layout pass and every
 * scroll change recompute which shades show. Before setParam nothing is updated.
 */
package com.sytavel.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The scrolling row of category tabs: shows the left and right shades only where more tabs lie
 * beyond that edge.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private Activity activity;
    private int screenWidth;
    private LinearLayout content;
    private ImageView leftShade;
    private ImageView rightShade;
    private LinearLayout container;
    private RelativeLayout columnRoot;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Keeps the tab row (content) and the shades; container and columnRoot may be null. */
    public void setParam(Activity activity, int screenWidth, LinearLayout content,
            ImageView leftShade, ImageView rightShade, LinearLayout container,
            RelativeLayout columnRoot) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        this.content = content;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
        this.container = container;
        this.columnRoot = columnRoot;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShades();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades();
    }

    /**
     * hiddenRight is how much of the tab row lies past the right edge: a 900 px row scrolled by
     * 200 px in a 480 px view leaves 220 px, so both shades show; scrolled by 420 px it is 0 and
     * the right shade goes.
     */
    private void updateShades() {
        if (content == null) {
            return;
        }
        int hiddenRight = content.getWidth() - getScrollX() - getWidth();
        setShown(leftShade, getScrollX() > 0);
        setShown(rightShade, hiddenRight > 0);
    }

    /**
     * Either shade may be null; GONE also frees its space in the layout.
     */
    private static void setShown(ImageView shade, boolean shown) {
        if (shade != null) {
            shade.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
