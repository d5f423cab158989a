/*
 * Callback contract delivering an invite check result together with the invited user's uid.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.InviteCheckLoverVerEntity;

public interface PartyRoomMoreInviteView {
    void inviteCheckSuccess(InviteCheckLoverVerEntity infoEntity, long inviteUid);
}
