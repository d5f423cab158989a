/*
 * @Event contract with one call that carries an invite's rid, user_id, index and msg.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface PartyRoomInviteStickyEvent extends IEvent {
    void showInviteDialog(int rid, int user_id, int index, String msg);
}
