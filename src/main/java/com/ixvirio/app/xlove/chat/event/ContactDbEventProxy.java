/*
 * Fans each contact callback out to every listener held in the inherited registers map. Every
 * method follows one pattern. When registers is null it does nothing; otherwise it builds one
 * Runnable per listener, which checks isRegister() when it runs and then calls the same method on
 * that listener with the captured arguments. It hands each Runnable to Util.post together with the
 * listener and the inherited isPostMainThread flag. Callers use the proxy as if it were a single
 * ContactDbEvent.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;
import com.ixvirio.app.xlove.chat.model.WCContactModel;

/**
 * Extends EventProxy for the registers map and isPostMainThread flag, and implements
 * ContactDbEvent so it can stand in for a listener; every cast below assumes each registered event
 * implements ContactDbEvent.
 */
public class ContactDbEventProxy extends EventProxy<ContactDbEvent> implements ContactDbEvent {

    @Override
    public void onContactChanged(final WCContactModel contact, final boolean isNewMsg) {
        // With a null map the call returns without notifying anyone.
        if (registers != null) {
            // One Runnable per listener, in the map's iteration order; with three listeners, three
            // Runnables are posted and each runs on its own.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside run rather than before posting, so a listener that
                        // unregisters after the post but before the Runnable executes is skipped.
                        if (register.isRegister()) {
                            ((ContactDbEvent) register.getEvent()).onContactChanged(contact, isNewMsg);
                        }
                    }
                };
                // The contact and isNewMsg values travel only inside the closure, so each listener
                // receives the same contact object, not a copy.
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onContactAdd(final WCContactModel contact) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ContactDbEvent) register.getEvent()).onContactAdd(contact);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onContactDelete(final WCContactModel contact) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ContactDbEvent) register.getEvent()).onContactDelete(contact);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * The long uid is copied into the closure, while the weChatId String reference is shared by
     * all listeners.
     */
    @Override
    public void onUpdateContactsInfo(final long uid, final String weChatId) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ContactDbEvent) register.getEvent()).onUpdateContactsInfo(uid, weChatId);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void clearContactUnread(final WCContactModel contact) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ContactDbEvent) register.getEvent()).clearContactUnread(contact);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onContactDeleteChanged(final WCContactModel contact) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ContactDbEvent) register.getEvent()).onContactDeleteChanged(contact);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

}
