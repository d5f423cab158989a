/*
 * View contract for a news detail screen. The presenter pushes one track, its lesson info, reply
 * additions and deletions. It extends LoadDataView, so implementers also meet that contract.
 */
package com.ixvirio.app.presentation.home.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.feature.forum.model.CollegeDataMusicModel;
import com.ixvirio.app.presentation.home.model.HomeDynamicModel;
import com.ixvirio.app.presentation.home.model.ReplyModel;

public interface HomeNewsDetailsView extends LoadDataView {

    void setNewsList(HomeDynamicModel.TrackList mTrackList);

    /**
     * Removes the deleted track, identified by track_id, from the display.
     */
    void deleteTrackUpdateView(long track_id);


    /**
     * Takes reply_id first and track_id second, the reverse of NewHomeMainView.deleteTrackReply,
     * so check the order at call sites.
     */
    void deleteTrackReply(long reply_id, long track_id);

    void setAddReply(long track_id, ReplyModel mReplyInfo);


    void setLessonInfo(CollegeDataMusicModel dataMusicModel);
}
