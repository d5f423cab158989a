/*
 * Callback contract for the create-room screen: implementers receive room labels, suggested names
 * with a redo flag, the created room or failure, and a senior-permission flag.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;

import java.util.List;

public interface CreateGeneralRoomView {

    void showLabel(List<RoomConfigEntity.RoomLabels> roomLabels);

    void showName(List<String> sugName, boolean canRedo);

    void showCreateSuc(RoomInfoEntity roomInfo);

    void showCreateError(Throwable throwable);

    void isAllowSenior(boolean isSenior);

}
