/*
 * View contract for a single track's detail screen. It reports loaded, not-found and deleted
 * states and sends or deletes comments.
 */
package com.ixvirio.app.presentation.home.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;

public interface TrackDetailView extends LoadDataView {


    void setLoveTrackData(LoveTrackEntity track);

    void onLoveTrackNotFound();

    void onCommentSend(LoveTrackReplyEntity replyEntity);

    /**
     * The flag tells the view whether the delete came from a click on the detail card.
     */
    void onCommentDeleted(LoveTrackReplyEntity replyEntity, boolean isTrackDetailCardClick);

    void onLoveTrackDeleted();


}
