/*
 * Passes one new-message map to every registered listener through a Runnable posted with
 * Util.post, skipping any listener whose isRegister() is false at run time. Every listener
 * receives the same map reference, so a listener that modifies it changes what later listeners
 * see.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import java.util.List;
import java.util.Map;

public class NewPushMsgEventProxy extends EventProxy<NewPushMsgEvent> implements NewPushMsgEvent {

    @Override
    public void newMsg(final Map<String, List<WCMessageObject>> newMsgMap) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((NewPushMsgEvent) register.getEvent()).newMsg(newMsgMap);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

}
