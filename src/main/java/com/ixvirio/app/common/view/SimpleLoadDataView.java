package com.ixvirio.app.common.view;

import android.content.Context;

/**
 * Interface representing a View that will use to load data.
 */
public interface SimpleLoadDataView {

    /**
     * 显示等待加载条
     */
    void showLoading();

    /**
     * 隐藏等待加载条
     */
    void hideLoading();

    /**
     * 显示请求出错内容
     *
     * @param message 出错信息
     */
    void showError(final String message);

    /**
     * Get a {@link android.content.Context}.
     */
    Context context();

}
