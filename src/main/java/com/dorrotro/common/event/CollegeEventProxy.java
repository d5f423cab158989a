/*
 * Relays both push callbacks to each registered receiver. Each receiver gets its own runnable,
 * posted via Util.post with the receiver and the isPostMainThread flag. The Object payload is
 * passed on unchanged and uncast, so receivers must know its real type.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class CollegeEventProxy extends EventProxy<CollegeEvent> implements CollegeEvent {

    @Override
    public void onPushLearnStatius(Object pushMessage) {
        // A null registers value ends the call with no dispatch.
        if (registers == null) {
            return;
        }
        for (final Register<CollegeEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable re-checks registration at run time and skips receivers that
                    // were removed after posting.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().onPushLearnStatius(pushMessage);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void onPushDynamic(Object pushMessage) {
        // The same null guard applies to the dynamic push.
        if (registers == null) {
            return;
        }
        for (final Register<CollegeEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().onPushDynamic(pushMessage);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
