/*
 * Small replacement of SmartRefreshLayout 1.x's RefreshLayout interface, written for this app's callers
 * (the type the refresh and load-more callbacks receive).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    boolean autoRefresh();

    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);
}
