/*
 * Presenter contract for a group detail list page that pages group topics by topic id and offset
 * and also requests ads by start position and count.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.view.ForumListPageView;

public interface ForumGroupDetailPresenter extends Presenter, HasView<ForumListPageView> {
    void create();

    void getGroupTopicList(final int topicId,final int offset, long sebzUserId);

    /**
     * 打包广告数据
     * @param start  开始请求的位置
     * @param count 要请求的广告数量
     */
    void getAdList(final int start,final int count);

    /**
     * 广告位置
     */
    int getAdSlotCount();
}
