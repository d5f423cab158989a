/*
 * Callback contract for the room blacklist: implementers receive the list and the result of a
 * blacklist action.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.PartyManageBlackEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomBlackListEntity;

public interface PartyRoomBlackListView {
    void showRoomBlackList(PartyRoomBlackListEntity infoEntity);

    void roomBlackListActionSuccess(PartyManageBlackEntity blackEntity);
}
