/*
 * Event-bus listener interface with three callbacks for track deletion and replies.
 */
package com.ixvirio.app.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface DeleteTrackEvent extends IEvent {

    void deleteTrackUpdateData(long track_id);
    void deleteReplyTrack(long id, long replyId);
    void addreplyTrack();
}
