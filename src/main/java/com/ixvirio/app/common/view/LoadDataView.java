package com.ixvirio.app.common.view;

/**
 * Interface representing a View that will use to load data.
 */
public interface LoadDataView extends SimpleLoadDataView {

    /**
     * 显示重试视图
     */
    void showRetry();

    /**
     * 隐藏重试视图
     */
    void hideRetry();

}
