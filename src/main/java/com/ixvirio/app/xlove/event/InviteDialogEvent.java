/*
 * Event contract for showing the bell, party and home invite dialogs.
 */
package com.ixvirio.app.xlove.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface InviteDialogEvent extends IEvent {
    void showBellDialog(long pid);

    void showPartyDialog();

    void showHomeDialog();

}
