/*
 * Callbacks through which the presenter hands timeline entries to the view, either a direct page 1
 * or the accumulated paged list.
 */
package com.ixvirio.app.feature.photoalbum.presenter;

import com.ixvirio.app.feature.photoalbum.data.PhotoRestoreData;

import java.util.List;

public interface PhotoRestoreViewInterface {

    /**
     * @module: 加载数据接口
     */
    void loadData(List<PhotoRestoreData.TimelinesBean> timelinesBeans);

    /**
     * @module: 加载更多数据接口
     */
    void loadMoreData(List<PhotoRestoreData.TimelinesBean> timelinesBeans);
}
