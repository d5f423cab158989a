/*
 * Relays BanEvent calls to every registered receiver. Each call builds one runnable per receiver
 * and passes it to Util.post along with that receiver and the isPostMainThread flag, so with two
 * receivers one call makes two posts.
 */
package com.dorrotro.common.event;

import com.dorrotro.common.entity.BanEntity;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Util;

public class BanEventProxy extends EventProxy<BanEvent> implements BanEvent {

    @Override
    public void ban(BanEntity banEntity) {
        // A null registers value means no receiver has been recorded, so nothing is dispatched.
        if (registers == null) {
            return;
        }
        for (final com.dorrotro.lib.eventbus.Register<BanEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The registration is checked again when the runnable runs, so a receiver that
                    // was removed after posting does not get the ban.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().ban(banEntity);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void normalUserBan() {
        if (registers == null) {
            return;
        }
        for (final com.dorrotro.lib.eventbus.Register<BanEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // This is the same late check as in ban(), applied to the argument-free call.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().normalUserBan();
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
