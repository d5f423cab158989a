/*
 * Relays the five QuickMatchEvent callbacks to every registered listener. Each method walks the
 * inherited registers, wraps the call in a Runnable and posts it through Util.post with that
 * listener and the isPostMainThread flag from EventProxy. Where listeners run is therefore decided
 * by Util.post and that flag, not by this class. A caller invokes the proxy once and every
 * listener receives the event.
 */
package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCallOrSuccessEventEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchEndEntity;

/**
 * <h1>Title: 快速匹配事件代理类</h1>
 */
public class QuickMatchEventProxy extends EventProxy<QuickMatchEvent> implements QuickMatchEvent {

    @Override
    public void onQuickMatchSuccess(QuickMatchCallOrSuccessEventEntity entity) {
        // A null registers means there are no listeners, and the event is dropped.
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // The cast to QuickMatchEvent relies on every Register in this proxy
                        // holding a QuickMatchEvent, and any other type would throw
                        // ClassCastException here.
                        if (register.isRegister()) {
                            ((QuickMatchEvent) register.getEvent()).onQuickMatchSuccess(entity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void onQuickMatchCall(QuickMatchCallOrSuccessEventEntity entity) {
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Rechecking isRegister at run time keeps a listener that unregistered
                        // before the Runnable ran from receiving the call.
                        if (register.isRegister()) {
                            ((QuickMatchEvent) register.getEvent()).onQuickMatchCall(entity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void onQuickMatchAccept(QuickMatchAcceptEntity entity) {
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // The same accept entity reference reaches every listener, and none of
                        // them gets a copy.
                        if (register.isRegister()) {
                            ((QuickMatchEvent) register.getEvent()).onQuickMatchAccept(entity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void onQuickMatchSync() {
        // Carries no payload, so the Runnable captures only the Register.
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((QuickMatchEvent) register.getEvent()).onQuickMatchSync();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void onQuickMatchOver(QuickMatchEndEntity entity) {
        // One Runnable is created per listener per call, so with three listeners an over event
        // produces three posts.
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((QuickMatchEvent) register.getEvent()).onQuickMatchOver(entity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }
}
