/*
 * @Event contract for three notices: being kicked, the room being dismissed, and a room ban
 * carrying a message.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface PartyUserKickEvent extends IEvent {

    void showKickDialog();

    void showPartyRoomDismissDialog();

    void showPartyRoomBanDialog(String data);

}
