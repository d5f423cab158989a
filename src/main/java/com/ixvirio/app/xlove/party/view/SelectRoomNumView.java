/*
 * Callback contract for choosing a room number: implementers receive a random id, an
 * expired-number notice, a not-enough-gold notice, and creation success or failure.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.RandomRoomIdEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;

public interface SelectRoomNumView {
    void showRoomId(RandomRoomIdEntity roomIdEntity);

    void showRoomNumExpired() ;

    void showGoldNotEnough();

    void showCreateSuc(RoomInfoEntity createRoomEntity);

    void showCreateError();
}
