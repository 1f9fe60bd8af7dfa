/*
 * A list item whose menu slides in from the right when the user swipes left. Measure and layout
 * put the menu children just right of the content, outside the view's bounds; opening scrolls the
 * view left by the menu's total width. Touch handling turns a horizontal move into a drag that
 * follows the finger, then snaps it open or shut on release. The nested listener closes open items
 * when another part of the list is touched.
 */
package com.alvivik.jxyhsystem.util.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * List item with a menu revealed by swiping left. The first child is the content and fills the
 * width; the other children (the menu, e.g. a delete button) are laid out to its right, as tall as
 * the content. Use it as the root of a RecyclerView item, with OnSwipeItemTouchListener on the
 * RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Animates open and close; its current value is applied through computeScroll.
     */
    private final OverScroller scroller;
    /**
     * Minimum movement, in pixels, before a move counts as a drag rather than a tap.
     */
    private final int touchSlop;
    /**
     * Down position, used to tell a horizontal drag from a vertical scroll.
     */
    private float downX;
    private float downY;
    /**
     * Finger x at the previous move; each move scrolls by the difference from it.
     */
    private float lastX;
    /**
     * Set once a drag starts; it stays set until the finger lifts or the gesture is cancelled.
     */
    private boolean dragging;
    /**
     * Set when a touch lands on the content of an open item; that whole gesture then only closes
     * the item.
     */
    private boolean closeOnUp;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The item takes the full width it is offered; the content gets exactly that width, and
        // its height follows its own layout params.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = getChildAt(0);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                // Each visible menu child may be up to the item's width, and is forced to the
                // content's height so it lines up with the row.
                menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, menu.getLayoutParams().width),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        // The item is as tall as the content; the menu never makes the row taller.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The content fills the bounds, so at scroll 0 only the content shows.
        getChildAt(0).layout(0, 0, width, height);
        int left = width;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                // Menus are placed side by side starting at the right edge, outside the bounds;
                // scrolling right by their total width brings them into view.
                menu.layout(left, 0, left + menu.getMeasuredWidth(), height);
                left += menu.getMeasuredWidth();
            }
        }
        // If the menus became narrower, for example when one was hidden, the scroll is clamped so
        // no empty space shows past them.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    /**
     * Sum of the measured widths of the visible menu children; it is correct only after a measure
     * pass.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * Any non-zero scroll counts as open, including a partial drag or an animation still running.
     */
    public boolean isOpen() {
        return getScrollX() != 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Animates over 250 ms from the current scroll: from 40 to a menu of 200 the distance is
        // 160.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's value and asks for another frame until the animation
        // ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * A horizontal move past the touch slop starts a drag; the list may then not scroll.
     */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Both conditions must hold: with a slop of 16, a move of dx 20 and dy 10 starts a drag,
        // while dx 20 and dy 25 leaves the gesture to the list's vertical scroll.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = ev.getX();
            // Keeps the RecyclerView from taking over the gesture once the item is being dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Stops a running open or close where it is, so the new touch starts from the
                // position on screen.
                scroller.forceFinished(true);
                // While open, a touch on the content closes the item instead of reaching it.
                closeOnUp = isOpen() && ev.getX() < getWidth() - getScrollX();
                // With width 1080 and scroll 200, the menu starts at x 880; a down at x 500 is on
                // the content, so the gesture is intercepted and the content's click never fires.
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                // Intercepting on the first horizontal move sends the touched child a cancel and
                // routes the rest of the gesture here.
                return startDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event, so the positions are recorded here
                // instead.
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Covers a drag that starts while this view already handles the gesture itself,
                // for example on a clickable item.
                if (!dragging && startDrag(ev)) {
                    // The press turns into a drag: the item must not be clicked.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Moving the finger 30 px to the left raises the scroll by 30, which moves the
                    // menu 30 px further into view.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    // Clamped between 0 and the menu width, so the drag can neither pull the
                    // content right nor go past the last menu.
                    scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps at half the menu: with a menu of 200, a release at 120 opens it and a
                    // release at 90 closes it.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                // The closing tap is consumed in full; it never reaches the content as a click.
                if (closeOnUp) {
                    closeOnUp = false;
                    close();
                    return true;
                }
                break;
        }
        // While a closing touch is in progress, every event is swallowed without reaching the base
        // view.
        if (closeOnUp) {
            return true;
        }
        super.onTouchEvent(ev);
        // Keeps receiving the gesture even when the item itself is not clickable.
        return true;
    }

    /**
     * Closes an open item when the list is touched anywhere else; that touch does nothing more.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * The context is not stored; the listener holds no state of its own.
         */
        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Acts only on a down event; later events of the gesture are never intercepted by it.
            if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            // null when the touch falls between rows, in which case every open item is closed.
            View touched = rv.findChildViewUnder(e.getX(), e.getY());
            boolean closed = false;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                // Checks only the RecyclerView's direct children that are themselves
                // SwipeItemLayout, so the layout has to be the root of the item view.
                if (child != touched && child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()) {
                    ((SwipeItemLayout) child).close();
                    closed = true;
                }
            }
            // Returning true makes the RecyclerView intercept the gesture, and the empty
            // onTouchEvent then drops it, so a touch that closes an item does nothing else.
            return closed;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
