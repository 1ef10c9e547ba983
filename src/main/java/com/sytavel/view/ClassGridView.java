/*
 * GridView measured tall enough for all its rows, leaving the scrolling to the list around it.
 */
package com.sytavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that is as tall as all its rows, for use inside a list row.
 */
public class ClassGridView extends GridView {

    public ClassGridView(Context context) {
        super(context);
    }

    public ClassGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold beside its mode bits.
        int fullHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, fullHeight);
    }
}
