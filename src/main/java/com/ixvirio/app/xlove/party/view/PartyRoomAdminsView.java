/*
 * Callback contract for the room admin screen: implementers receive the admin list and the result
 * of an admin action.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.PartyManageAdminEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomAdminsListEntity;

public interface PartyRoomAdminsView {
    void showRoomAdmins(PartyRoomAdminsListEntity infoEntity);

    void roomAdminsActionSuccess(PartyManageAdminEntity adminsEntity);
}
