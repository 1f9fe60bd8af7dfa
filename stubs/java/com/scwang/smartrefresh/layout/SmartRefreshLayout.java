/*
 * Small replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app's
 * callers: it holds one content child; pulling down while the content is at its top, or autoRefresh(), fires
 * onRefresh; pulling up while the content is at its end, or autoLoadMore(), fires onLoadMore unless load-more
 * is switched off (the app's "no more data" state). A line of text shows while either is running, until
 * finishRefresh() / finishLoadMore(). As in the library, a refresh does not start while one or a load-more is
 * running, and finishRefresh() ends the running refresh a moment later (on the next turn of the main loop),
 * so a refresh listener that calls finishRefresh() and autoRefresh() does not start itself again.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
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
    private View content;
    private TextView header;
    private TextView footer;
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private int refreshRun;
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
     * Starts a refresh (onRefresh is posted to the main thread) unless a refresh or a load-more is running.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || listener == null) {
            return false;
        }
        refreshing = true;
        refreshRun++;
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
     * Ends the refresh running now, on the next turn of the main loop; a refresh started later is not ended.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (!refreshing) {
            return this;
        }
        final int run = refreshRun;
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && refreshRun == run) {
                    refreshing = false;
                    header.setVisibility(GONE);
                }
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

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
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
