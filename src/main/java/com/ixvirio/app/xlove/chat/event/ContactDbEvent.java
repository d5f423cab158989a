/*
 * Callbacks that listeners implement for contact changes; ContactDbEventProxy implements the same
 * methods, so each method added here needs a matching proxy method.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.xlove.chat.model.WCContactModel;

@Event
public interface ContactDbEvent extends IEvent {

    void onContactChanged(WCContactModel contact, boolean isNewMsg);

    void onContactAdd(WCContactModel contact);

    void onContactDelete(WCContactModel contact);

    void onUpdateContactsInfo(long uid, String weChatId);

    void clearContactUnread(WCContactModel contact);

    void onContactDeleteChanged(WCContactModel contact);

}
