/*
 * Static helpers with no shared state: string checks for form input, dp and screen-size
 * conversions from the context's display metrics, sizing of a list inside a scroll view, and one
 * Universal Image Loader option set.
 */
package com.sytavel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Small helpers used across the app: input checks, sizes and image options.
 */
public class AppUtils {

    private AppUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** True for a mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String text) {
        // matches needs the whole string to fit: "13800000000" passes, while "1380000" (too short)
        // and "23800000000" (wrong first digit) fail.
        return text != null && text.matches("1\\d{10}");
    }

    /** Converts dp to pixels. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 15 dp at density 1.5 is
        // 22.5, which becomes 23.
        return (int) (dp * density + 0.5f);
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Makes a list inside a scroll view as tall as all its rows, so none is hidden. */
    public static void setListViewHeight(ListView listView, Context context) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows are measured at the list's width once it has one, so wrapped text counts.
        int widthSpec = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing no convertView asks the adapter for a new row to measure.
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 40 px with 1 px dividers give 122, and an
        // empty adapter gives 0. The list must already have layout params.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /** Image options of the adapters: disc cache only, RGB_565, sampled down. */
    public static DisplayImageOptions getDisplayOptions() {
        // A new option set on every call; RGB_565 keeps 2 bytes per pixel.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }
}
