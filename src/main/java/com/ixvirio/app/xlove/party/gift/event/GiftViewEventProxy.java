/*
 * Fans each GiftViewEvent call out to every subscriber in the inherited registers map. Each of the
 * four methods does the same thing: it wraps the call in a Runnable and hands it to Util.post
 * together with the subscriber and the isPostMainThread flag. The call may therefore run later or
 * on another thread, not inline with the caller. Arguments are captured as final, so every
 * subscriber gets the same entity reference.
 */
package com.ixvirio.app.xlove.party.gift.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;
import com.ixvirio.app.xlove.party.gift.model.GiftSendEntity;

public class GiftViewEventProxy extends EventProxy<GiftViewEvent> implements GiftViewEvent {

    @Override
    public void send(final GiftSendEntity entity) {
        // When no subscriber map exists yet, the call is dropped silently rather than failing.
        if (registers != null) {
            for (final Register<GiftViewEvent> register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // isRegister is checked when the Runnable runs, not when it is posted, so
                        // a subscriber that unregisters in between is skipped.
                        if (register.isRegister()) {
                            register.getEvent().send(entity);
                        }
                    }
                };

                Util.post(register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void receive(final GiftSendEntity entity) {
        // Same fan-out as send, carrying the result entity to each registered subscriber.
        if (registers != null) {
            for (final Register<GiftViewEvent> register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().receive(entity);
                        }
                    }
                };

                Util.post(register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void refreshPackage() {
        // refreshPackage takes no arguments, so the Runnable captures only the register.
        if (registers != null) {
            for (final Register<GiftViewEvent> register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().refreshPackage();
                        }
                    }
                };

                Util.post(register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void removeComboView() {
        // Same deferred fan-out, with the registration checked again at run time.
        if (registers != null) {
            for (final Register<GiftViewEvent> register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().removeComboView();
                        }
                    }
                };

                Util.post(register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
