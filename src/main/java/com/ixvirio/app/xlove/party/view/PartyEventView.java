/*
 * Callback contract for room events: implementers receive public screen messages tagged with a
 * room rid, room settings, room info with a first-entry flag, seat lists and seat-change results.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatInfoEntity;

public interface PartyEventView {

    // 接收公屏信息
    void receivePublicScreenMsg(int RoomRid, PublicScreenMsgEntity publicScreenMsgEntity);

    void showRoomSettingInfo(PartyRoomSettingsInfoEntity entity);

    void showRoomInfo(RoomInfoEntity roomInfoEntity, boolean isFirstIn);

    void showSeatInfo(GetSeatsEntity seatsEntity);

    /**
     * Unlike the same-named method in PartyRoomView, this one takes a room rid and a single seat,
     * not a from/to pair.
     */
    void showChangeSeatResult(int Rid , int Seat, SeatInfoEntity seatInfoEntity);
}
