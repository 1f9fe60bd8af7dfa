package com.alvivik.jxyhsystem.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A title row with a list of child rows below it that a tap on the title shows or hides. The rows
 * come from OnBindListener, which gets the previous row view back on every bind so it can reuse
 * it.
 */
public class ExpandableView extends LinearLayout {
    private View titleView;
    private LinearLayout childLayout;
    private OnBindListener onBindListener;
    private ChangeImageView changeImageView;
    private int childCount;
    private int arrowViewId;
    private boolean expanded;

    public ExpandableView(Context context) {
        this(context, null);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        childLayout = new LinearLayout(context);
        childLayout.setOrientation(VERTICAL);
        childLayout.setVisibility(GONE);
        addView(childLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Binds the title and childCount child rows, reusing the views of the previous bind. The list
     * stays open or closed as it was (a row ticked in an open list keeps it open); the listener may
     * open it with setExpanded(true).
     */
    public void setAdapter(int childCount, OnBindListener listener) {
        this.childCount = childCount;
        this.onBindListener = listener;
        expanded = expanded && childCount > 0;
        childLayout.setVisibility(expanded ? VISIBLE : GONE);
        View newTitle = listener.bindTitleView(titleView);
        if (newTitle != titleView) {
            if (titleView != null) {
                removeView(titleView);
            }
            titleView = newTitle;
            addView(titleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpandable()) {
                    setExpanded(!expanded);
                }
            }
        });
        bindChildren();
        updateArrow();
    }

    private void bindChildren() {
        for (int i = 0; i < childCount; i++) {
            View oldChild = i < childLayout.getChildCount() ? childLayout.getChildAt(i) : null;
            View child = onBindListener.bindChildView(i, oldChild);
            if (child != oldChild) {
                if (oldChild != null) {
                    childLayout.removeViewAt(i);
                }
                childLayout.addView(child, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        // Rows left over from a longer earlier list are dropped.
        while (childLayout.getChildCount() > childCount) {
            childLayout.removeViewAt(childLayout.getChildCount() - 1);
        }
    }

    /**
     * The id, inside the title view, of the arrow that turns when the list opens or closes.
     */
    public void setArrowAnimationView(int viewId) {
        this.arrowViewId = viewId;
    }

    /**
     * Replaces the arrow turn: gets 1 when the list opens and 0 when it closes.
     */
    public void setChangeImageView(ChangeImageView changeImageView) {
        this.changeImageView = changeImageView;
    }

    public void setExpanded(boolean expanded) {
        // Opening asks the listener whether the rows must be bound again first.
        boolean rebind = expanded && !this.expanded && onBindListener != null && onBindListener.expandableUpDataView();
        this.expanded = expanded;
        if (rebind) {
            bindChildren();
        }
        childLayout.setVisibility(expanded ? VISIBLE : GONE);
        updateArrow();
    }

    /**
     * True when there is at least one child row to show.
     */
    public boolean isExpandable() {
        return childCount > 0;
    }

    private void updateArrow() {
        if (changeImageView != null) {
            changeImageView.changeImageView(expanded ? 1 : 0);
        } else if (titleView != null && arrowViewId != 0) {
            View arrow = titleView.findViewById(arrowViewId);
            if (arrow != null) {
                arrow.animate().rotation(expanded ? 90 : 0).setDuration(200).start();
            }
        }
    }

    public interface OnBindListener {
        /**
         * @param titleView the title view of the previous bind, null the first time
         */
        View bindTitleView(View titleView);

        /**
         * @param childView the row view of the previous bind at this position, or null
         */
        View bindChildView(int childPos, View childView);

        /**
         * @return true to bind the child rows again each time the list opens
         */
        boolean expandableUpDataView();
    }

    public interface ChangeImageView {
        void changeImageView(int isExpand);
    }
}
