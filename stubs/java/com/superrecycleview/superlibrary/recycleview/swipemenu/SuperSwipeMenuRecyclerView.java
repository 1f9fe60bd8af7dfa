/*
 * Small replacement of SuperRecycleView's SuperSwipeMenuRecyclerView, written for this app's callers: the
 * list whose rows are SuperSwipeMenuLayouts (the rows open their menus themselves).
 */
package com.superrecycleview.superlibrary.recycleview.swipemenu;

import android.content.Context;
import android.util.AttributeSet;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SuperSwipeMenuRecyclerView extends SuperRecyclerView {

    public SuperSwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
