/*
 * Implements BadgerUpdateEvent as a fan-out. Each call walks the values of the inherited registers
 * and wraps the call to each receiver in its own runnable. That runnable is handed to Util.post
 * together with the receiver and the isPostMainThread flag.
 */
package com.dorrotro.common.event;

import android.app.Notification;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Util;

public class BadgerUpdateEventProxy extends EventProxy<BadgerUpdateEvent> implements BadgerUpdateEvent {
    @Override
    public void onNotification(int notifyId, Notification notification) {
        // When no registers exist, nothing is posted and the call simply returns.
        if (registers == null) {
            return;
        }
        for (final com.dorrotro.lib.eventbus.Register<BadgerUpdateEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The check runs inside the runnable rather than before posting, so a receiver
                    // that has unregistered by the time the runnable runs is skipped.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().onNotification(notifyId, notification);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onCountUpdate(int count) {
        if (registers == null) {
            return;
        }
        for (final com.dorrotro.lib.eventbus.Register<BadgerUpdateEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().onCountUpdate(count);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
