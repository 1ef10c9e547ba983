/*
 * Per-row cache of child views keyed by id, stored as a SparseArray in the row view's tag.
 */
package com.sytavel.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a list row's child views once and keeps them in the row's tag, so a recycled row is not
 * searched again.
 */
public class ViewHolder {

    private ViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The row's tag must be unused or this SparseArray; any other tag object fails this cast.
        SparseArray<View> views = (SparseArray<View>) view.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            view.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = view.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
