/*
 * Forwards each DeleteMsgEvent callback to all listeners stored in the inherited registers map.
 * Each method does nothing when registers is null. Otherwise it wraps, for each listener, a
 * Runnable that re-checks isRegister() when it runs and then invokes the matching method with the
 * captured arguments. It passes that Runnable to Util.post with the listener and the
 * isPostMainThread flag. The methods appear in a different order than in the interface, which has
 * no effect on dispatch.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

/**
 * Its casts assume every registered event implements DeleteMsgEvent; a listener of another type
 * would throw ClassCastException when its Runnable runs.
 */
public class DeleteMsgEventProxy extends EventProxy<DeleteMsgEvent> implements DeleteMsgEvent {

    @Override
    public void onDeleteMsg(final String chatKey) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Evaluated when the Runnable executes, so unregistering between post and
                        // run suppresses the callback.
                        if (register.isRegister()) {
                            ((DeleteMsgEvent) register.getEvent()).onDeleteMsg(chatKey);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * isToped is captured as a final boolean, so each listener receives the value passed to this
     * call even if its Runnable runs later.
     */
    @Override
    public void onTopMsg(final String chatKey, final boolean isToped) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((DeleteMsgEvent) register.getEvent()).onTopMsg(chatKey, isToped);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onLove(final String chatKey, final boolean isShowOpen) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((DeleteMsgEvent) register.getEvent()).onLove(chatKey, isShowOpen);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * userId and isAdd are primitives copied into the closure, so every listener sees identical
     * values.
     */
    @Override
    public void onBlcokContact(final long userId, final boolean isAdd) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((DeleteMsgEvent) register.getEvent()).onBlcokContact(userId, isAdd);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * Same dispatch as onDeleteMsg, but routed to the listener's onDeleteMsgNoConatct method.
     */
    @Override
    public void onDeleteMsgNoConatct(final String chatKey) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((DeleteMsgEvent) register.getEvent()).onDeleteMsgNoConatct(chatKey);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
