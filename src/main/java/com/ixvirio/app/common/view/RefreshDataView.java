package com.ixvirio.app.common.view;

/**
 * Interface representing a View that will use to load data.
 */
public interface RefreshDataView {

    /**
     * 下拉刷新回调
     *
     * @param isLoadMore 是否上拉刷新
     */
    void onRefreshAction(boolean isLoadMore);

}
