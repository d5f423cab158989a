/*
 * View contract for the news screen. It receives a list of reply entities, a single track's
 * details, and a bare updateData signal that carries no arguments.
 */
package com.ixvirio.app.presentation.home.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.presentation.home.model.HomeDynamicModel;

import java.util.List;

public interface HomeNewsView extends LoadDataView {


    void setNewsList(List<LoveTrackReplyEntity> list);

    void setNewsDetailsInfo(HomeDynamicModel.TrackList trackList);

    /**
     * Carries no data, so the implementer must refresh from state it already holds or fetch it
     * again.
     */
    void updateData();
}
