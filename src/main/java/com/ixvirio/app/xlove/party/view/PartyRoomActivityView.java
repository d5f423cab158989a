/*
 * Callback contract delivering a room list to its implementer.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.RoomListInfoEntity;

public interface PartyRoomActivityView {
    void ShowRoomList(RoomListInfoEntity infoEntity);
}
