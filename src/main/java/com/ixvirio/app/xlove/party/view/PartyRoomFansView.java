/*
 * Callback contract for the fans list: implementers receive load success or failure and search
 * results.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.PartyRoomFansEntity;

public interface PartyRoomFansView {

    void fansListLoadSuc(PartyRoomFansEntity infoEntity);

    void fansListLoadError();

    void searchFansListSuc(PartyRoomFansEntity infoEntity);
}
