/*
 * Default presenter used by PreviewPagerAdapter: it binds the list entry at a page position
 * straight to the given ItemView and reports the list size as the page count.
 */
package com.ixvirio.app.feature.photopreview.presenter.impl;

import com.ixvirio.app.feature.photopreview.model.PreviewData;
import com.ixvirio.app.feature.photopreview.model.impl.BasePerviewData;
import com.ixvirio.app.feature.photopreview.presenter.PreviewPresenter;
import com.ixvirio.app.feature.photopreview.view.ItemView;

import java.util.List;

/**
 * 图片预览 Presenter 实现
 */
public class BaseImagePreviewPresenterImpl extends PreviewPresenter {

    protected BasePerviewData mData;

    public BaseImagePreviewPresenterImpl(List<PreviewData> list) {
        super(list);
    }

    /**
     * 设置数据以及ItemView
     */
    @Override
    public void setItemView(ItemView itemView, int pos) {
        // Binding is skipped for a null or empty list; otherwise pos must be a valid index into
        // mList.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        itemView.bindData(mList.get(pos));
    }

    /**
     * 获取数据总数
     *
     * @return
     */
    @Override
    public int getDataCount() {

        // Yields the list size, which is 0 for an empty list.
        if (mList.size() > 0) {
            return mList.size();
        }

        return 0;
    }
}
