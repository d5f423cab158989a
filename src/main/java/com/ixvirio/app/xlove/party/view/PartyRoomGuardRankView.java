/*
 * Callback contract delivering a guard rank list together with the type it was requested for.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.PartyRoomGuardRankListEntity;

public interface PartyRoomGuardRankView {
    void showGuardRankList(PartyRoomGuardRankListEntity infoEntity, int mFtype);
}
