/*
 * Callbacks that report successful room setting changes: name, password, notice, labels,
 * background URL and two intimate-seat flags. Unlike its sibling interfaces, it has no @Event
 * annotation.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface PartyRoomSettingsEvent extends IEvent {

    void updateRoomNameSuccess(String roomName);

    void updateRoomPasswordSuccess(String roomPass);

    void updateRoomNoticeSuccess(String notice);

    void updateRoomLabelSuccess(String labels);

    void updateRoomBackgroundSuccess(String url);

    void updateRoomIntimateSeatSuccess(boolean room_bfs, boolean room_bfs_lock);

}
