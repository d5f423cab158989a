/*
 * Callback contract for the online-people panel: implementers receive the user list and completion
 * notices for delete, seat invite and name check.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.OnlineUserListEntity;

public interface PartyRoomPeopleView {

    void showOnlineUserList(OnlineUserListEntity userListEntity);

    void showDeleteSuc();

    void showInviteTakeSeatResult();

    void showCheckNameExamineResult();
}
