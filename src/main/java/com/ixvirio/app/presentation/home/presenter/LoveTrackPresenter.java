/*
 * Declares a presenter contract that does not extend HasView; its LoveTrackView is supplied
 * through setView. Comment, delete and ad calls take LoveTrackEntity or LoveTrackReplyEntity
 * objects, and setLimit takes an int.
 */
package com.ixvirio.app.presentation.home.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.presentation.home.view.LoveTrackView;

public interface LoveTrackPresenter extends Presenter {

    void refreshLoveTrack();

    void refreshNewComment();

    void updateLoveTrack();

    void loadMoreLoveTrack(long newsId);

    void sendComment(LoveTrackReplyEntity loveTrackReplyEntity);

    void markRead(long trackId);

    void updateNewTrackCount();

    void deleteComment(LoveTrackReplyEntity loveTrackReplyEntity);

    /**
     * Same signature as TrackDetailPresenter.deleteLoveTrack.
     */
    void deleteLoveTrack(long coupleId, int userId, int position);

    void create();

    void getFeedSdkConfig();

    void deletedAd(LoveTrackEntity outData);

    void deleteGdtAd(LoveTrackEntity outData);

    void getLoveTrackGDTAd();//拉取广点通 Ad

    void getLoveTrackAd();

    /**
     * The only place this contract receives its view.
     */
    void setView(LoveTrackView loveTrackView);

    void setLimit(int limit);
}
