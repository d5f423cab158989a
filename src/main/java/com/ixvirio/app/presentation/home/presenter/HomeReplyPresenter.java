/*
 * Declares a presenter contract bound to a HomeReplyListView with six void methods; clear, create
 * and getNewReplyList take no arguments, and the rest take a long id or a LoveTrackReplyEntity.
 */
package com.ixvirio.app.presentation.home.presenter;

import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.presentation.home.view.HomeReplyListView;

public interface HomeReplyPresenter extends Presenter, HasView<HomeReplyListView> {

    void clear();

    void getNewReplyList();

    void loadMoreReplyList(long id);

    void getLoveTrackDetail(LoveTrackReplyEntity loveTrackReplyEntity);

    void deleteItem(LoveTrackReplyEntity trackReplyEntity);

    void create();
}
