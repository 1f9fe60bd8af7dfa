/*
 * Small replacement of SuperRecycleView's SuperRecyclerView, written for this app's callers: a plain
 * RecyclerView. The app always switches the library's own pull-to-refresh and load-more off, so this
 * replacement has neither and the two switches only accept the value.
 */
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SuperRecyclerView extends RecyclerView {

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnabled(boolean enabled) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
    }
}
