/*
 * Broadcasts message-status callbacks to every listener in the inherited registers map. All five
 * methods share one shape, and a null registers map makes the call a no-op. Otherwise one Runnable
 * per listener captures the arguments, re-checks isRegister() when it executes, and calls the same
 * method on that listener. Util.post receives the listener, the isPostMainThread flag and the
 * Runnable. Callers therefore talk to this proxy exactly as they would to one SendMsgEvent.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.common.entity.MsgReadEntity;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

/**
 * The casts assume each registered event implements SendMsgEvent.
 */
public class SendMsgEventProxy extends EventProxy<SendMsgEvent> implements SendMsgEvent {

    @Override
    public void onMsgSendStatusChanged(final WCMessageObject messageObject) {
        if (registers != null) {
            // Iteration follows the map's order; when the map is non-null but empty, the loop body
            // never runs and nothing is posted.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the Runnable runs, so a listener that unregisters after
                        // posting receives nothing.
                        if (register.isRegister()) {
                            ((SendMsgEvent) register.getEvent()).onMsgSendStatusChanged(messageObject);
                        }
                    }
                };
                // The messageObject reference is shared by every listener's Runnable, so changes
                // one listener makes to it are visible to listeners whose Runnable runs
                // afterwards.
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onMsgReadStatusChanged(final WCMessageObject messageObject) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((SendMsgEvent) register.getEvent()).onMsgReadStatusChanged(messageObject);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onMsgTypeChanged(final WCMessageObject messageObject) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((SendMsgEvent) register.getEvent()).onMsgTypeChanged(messageObject);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void sendLoveWords(final String content) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((SendMsgEvent) register.getEvent()).sendLoveWords(content);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * msgReadEntity is likewise shared by reference across all posted Runnables.
     */
    @Override
    public void sendMsgReadState(final MsgReadEntity msgReadEntity) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((SendMsgEvent) register.getEvent()).sendMsgReadState(msgReadEntity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
