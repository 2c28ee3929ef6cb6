// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the refresh layout as seen by its listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(int delayed);

    RefreshLayout setLoadmoreFinished(boolean finished);

    boolean autoRefresh();
}
