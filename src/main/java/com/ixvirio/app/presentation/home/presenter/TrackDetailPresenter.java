/*
 * Declares a presenter contract with a setter for its TrackDetailView. Its comment and delete
 * methods have the same signatures as in LoveTrackPresenter.
 */
package com.ixvirio.app.presentation.home.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.presentation.home.view.TrackDetailView;

public interface TrackDetailPresenter extends Presenter {

    void getLoveTrackData(long trackId);

    void sendComment(LoveTrackReplyEntity loveTrackReplyEntity);

    void deleteComment(LoveTrackReplyEntity loveTrackReplyEntity);

    void deleteLoveTrack(long coupleId, int userId, int position);

    void setTrackDetailView(TrackDetailView trackDetailView);
}
