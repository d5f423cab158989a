/*
 * Declares a void-only presenter contract bound to a HomeNewsView, taking a page number, a task id
 * or a reply entity.
 */
package com.ixvirio.app.presentation.home.presenter;

import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.presentation.home.view.HomeNewsView;

public interface HomeNewsPresenter extends Presenter, HasView<HomeNewsView> {

    void getNewsList(long currentPage);

    void getTrackDetails(long taskId);

    void deleteItem(LoveTrackReplyEntity loveTrackReplyEntity);
}
