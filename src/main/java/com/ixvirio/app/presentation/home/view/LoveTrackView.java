/*
 * View contract for the love track feed. It covers paged rendering, ad insertion, new-reply
 * counts, track, ad and comment deletion, comment completion and error dialogs. Several callbacks
 * take isTrackDetail so one implementer can handle events from both the list and a detail screen.
 */
package com.ixvirio.app.presentation.home.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.domain.net.http.HttpError;

import java.util.List;

public interface LoveTrackView extends LoadDataView {

    /**
     * isFirstPage tells the view to replace its list rather than append to it.
     */
    void renderLoveTrackRecycleView(List<LoveTrackEntity> list, boolean isFirstPage);

    void insertNewTrackAd(@NonNull List<LoveTrackEntity> list, boolean isFirstPage);

    void renderNewReply(int propose_count);

    void onTrackDelete(long mTrackId, boolean isTrackDetail);

    void stopRefresh();

    void onAdDelete(@Nullable LoveTrackEntity mLoveTrackModel, boolean isTrackDetail);

    void onCommentDeleted(LoveTrackReplyEntity replyEntity, boolean isTrackDetail);

    void onCommentComplete(LoveTrackReplyEntity replyEntity, boolean isTrackDetail);

    void showExceptionDialog(HttpError error);

    /**
     * The only method here that returns a value; the presenter pulls the current track content
     * length from the view.
     */
    int getTrackContentLength();
}
