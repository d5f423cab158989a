/*
 * Base presenter that holds the list of preview items and lets a subclass bind the item at a
 * position to an ItemView and report how many items there are; the adapter calls both for each
 * page.
 */
package com.ixvirio.app.feature.photopreview.presenter;

import com.ixvirio.app.feature.photopreview.model.PreviewData;
import com.ixvirio.app.feature.photopreview.view.ItemView;

import java.util.List;

/**
 * 图片预览 presenter 负责 connect item view 和 load data
 */
public abstract class PreviewPresenter {
    protected List<PreviewData> mList = null;

    public PreviewPresenter(List<PreviewData> list) {
        mList = list;
    }

    public abstract void setItemView(ItemView itemView, int pos);

    public abstract int getDataCount();

    public List<PreviewData> getList() {
        return mList;
    }
}
