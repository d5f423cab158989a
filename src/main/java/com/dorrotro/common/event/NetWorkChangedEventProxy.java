/*
 * Broadcasts network-opened and network-closed calls to every registered receiver. Each receiver
 * gets its own runnable, posted through Util.post with the receiver and the isPostMainThread flag.
 * Each posted runnable calls the receiver only if it is still registered.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class NetWorkChangedEventProxy extends EventProxy<NetWorkChangedEvent> implements NetWorkChangedEvent {
    @Override
    public void onNetWorkOpened() {
        // Without a registers value, the opened signal is dropped.
        if (registers == null) {
            return;
        }
        for (final Register<NetWorkChangedEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // A receiver that has unregistered before this runnable runs is skipped.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().onNetWorkOpened();
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onNetWorkClosed() {
        // The closed signal has the same null guard and per-receiver posting.
        if (registers == null) {
            return;
        }
        for (final Register<NetWorkChangedEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().onNetWorkClosed();
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
