/*
 * Callback contract for the main room screen. Implementers receive the entry result, room info,
 * seats and settings tagged with a room rid, results of seat and microphone operations, public
 * screen messages, follow action outcomes and user info cards.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.dialog.UserInfoDialog;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatInfoEntity;
import com.ixvirio.app.xlove.party.entity.UserInfo;

public interface PartyRoomView {

    void enterRoomSuc(RoomInfoEntity entity);

    void showRoomInfo(int RoomRid , RoomInfoEntity entity);

    /**
     * needUp is passed through alongside the seat list.
     */
    void showSeatInfo(int RoomRid , GetSeatsEntity seatInfo, boolean needUp);

    void showRoomSettingInfo(int RoomRid ,PartyRoomSettingsInfoEntity entity);

    void showTakeSeatResult( SeatInfoEntity seatInfoEntity);

    void showCheckSeatStatusResult(SeatInfoEntity seatInfoEntity);

    /**
     * Here the change carries both the source and target seat, unlike PartyEventView's version,
     * which takes a room rid and one seat.
     */
    void showChangeSeatResult(int fromSeat, int toSeat, SeatInfoEntity seatInfoEntity);

    void showLeaveSeatResult(int Seat);

    void showControlSeatResult(int Seat,int operatingType);

    void showControlMicrophoneResult(int Seat , int operatingType);
    // 接收公屏信息
    void receivePublicScreenMsg(int RoomRid , PublicScreenMsgEntity publicScreenMsgEntity);

    void doFollowActionSuccess(int type);

    /**
     * Failed follow actions carry the same type as the success callback, plus the cause.
     */
    void doFollowActionErr(int type, Throwable throwable);

    void showUserInfo(UserInfo userInfoEntity, UserInfoDialog.Type pageType, int seat);
}
