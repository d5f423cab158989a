/*
 * Relays each push-message callback to every listener in the inherited registers map. Both
 * overloads of onMessagePush and of onNotificationPush forward to the listener's overload with the
 * same number of arguments, so the caller's choice is kept. Each call is wrapped in a Runnable and
 * handed to Util.post with the listener and the isPostMainThread flag, and the registration check
 * happens inside the Runnable.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class PushMessageEventProxy extends EventProxy<PushMessageEvent> implements PushMessageEvent {

    @Override
    public void onMessagePush(final Object result) {
        // Without a registers map the push is discarded, and nothing is queued for listeners that
        // register later.
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The check is made at run time, so a listener unregistered after posting but
                    // before its Runnable runs is skipped.
                    if (!register.isRegister()) return;
                    ((PushMessageEvent) register.getEvent()).onMessagePush(result);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onMessagePush(final Object result, final Object imContactsModel) {
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((PushMessageEvent) register.getEvent()).onMessagePush(result, imContactsModel);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onNotificationPush(final Object result) {
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((PushMessageEvent) register.getEvent()).onNotificationPush(result);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onNotificationPush(final Object result, final Object chatMessage, final String content, final String avatar) {
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((PushMessageEvent) register.getEvent()).onNotificationPush(result, chatMessage, content, avatar);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onNotificationClear(final long sendUid) {
        if (registers == null) return;
        for(final Register register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) return;
                    ((PushMessageEvent) register.getEvent()).onNotificationClear(sendUid);
                }
            };
            Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
        }
    }

}
