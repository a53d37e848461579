// Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Whether pulling up / reaching the end of the content loads more. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** How far the content follows the finger: 1 = as far as the finger moves. */
    RefreshLayout setDragRate(float rate);

    /** Ends a refresh: the header goes away. */
    RefreshLayout finishRefresh();

    /** Ends a load-more: the footer goes away. */
    RefreshLayout finishLoadMore();

    /** Starts a refresh as a user's pull would; false if one cannot start now. */
    boolean autoRefresh();

    /** Starts a load-more as reaching the end would; false if one cannot start now. */
    boolean autoLoadMore();
}
