package com.ixvirio.app.feature.photopreview.view;

import com.ixvirio.app.feature.photopreview.model.PreviewData;

/**
 * 图片预览 Item view 接口
 */
public interface ItemView {
    /**
     * 绑定数据
     *
     * @param data
     */
    void bindData(PreviewData data);
}
