/*
 * Small replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app's
 * callers: it holds one content child; pulling down while the content is at its top, or autoRefresh(), fires
 * onRefresh; pulling up while the content is at its end, or autoLoadMore(), fires onLoadMore unless load-more
 * is switched off (the app's "no more data" state). A line of text shows while either is running, until
 * finishRefresh() / finishLoadMore().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private View content;
    private TextView header;
    private TextView footer;
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = addLine("正在刷新...", Gravity.TOP);
        footer = addLine("正在加载...", Gravity.BOTTOM);
    }

    private TextView addLine(String text, int gravity) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setGravity(Gravity.CENTER);
        line.setBackgroundColor(0xFFEEEEEE);
        line.setTextColor(0xFF666666);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        line.setPadding(0, padding, 0, padding);
        line.setVisibility(GONE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return line;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a refresh (onRefresh is posted to the main thread) unless one is already running.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshing || listener == null) {
            return false;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    /**
     * Starts a load-more (onLoadMore is posted to the main thread) when load-more is enabled and nothing
     * is running.
     */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading || listener == null) {
            return false;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    /**
     * Ends a refresh. The header closes on the main thread's next turn; until then a new refresh is not
     * started, so a caller that finishes and at once asks again (as the nearby lists do) gets no second one.
     */
    @Override
    public RefreshLayout finishRefresh() {
        header.setVisibility(GONE);
        if (!refreshing) {
            return this;
        }
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows one gesture: a pull down at the content's top or a pull up at its end, fired on release.
     */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    pull = 1;
                } else if (dy < -touchSlop && !content.canScrollVertically(1) && enableLoadMore) {
                    pull = -1;
                } else {
                    pull = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull > 0) {
                    autoRefresh();
                } else if (pull < 0) {
                    autoLoadMore();
                }
                pull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
        }
        return pull != 0;
    }
}
