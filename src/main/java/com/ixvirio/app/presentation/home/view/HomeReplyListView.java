/*
 * View contract for a reply list screen, covering rendering, clearing, per-item deletion and
 * navigation to a track's detail.
 */
package com.ixvirio.app.presentation.home.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;

import java.util.List;

public interface HomeReplyListView extends LoadDataView {
    void onRenderList(final List<LoveTrackReplyEntity> replyEntities);

    /**
     * Reports whether a clear succeeded; the boolean is the only result passed.
     */
    void clearSuccess(boolean success);

    /**
     * Passes the removed reply along with whether more pages remain, so the view can decide
     * whether to keep paging.
     */
    void deleteItemSuccess(LoveTrackReplyEntity replyEntity, boolean hasNextPage);

    void showTrackDetailNoneDialog();

    void jumpToTrackDetail(LoveTrackEntity model);
}
