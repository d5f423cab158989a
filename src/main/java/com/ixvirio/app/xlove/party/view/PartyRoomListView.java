/*
 * Callback contract for the room list screen: implementers receive rooms, entry-check flags, the
 * single-user list and a user check notice.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.PartySingleListEntity;
import com.ixvirio.app.xlove.party.entity.RoomListInfoEntity;

public interface PartyRoomListView {
    void showRoomList(RoomListInfoEntity infoEntity);

    void showEnterCheckResult(boolean needVer, boolean needSquare);

    void showSingleUserList(PartySingleListEntity singleListEntity);

    void userCheckPast();
}
