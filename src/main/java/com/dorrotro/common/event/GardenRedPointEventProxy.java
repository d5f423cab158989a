/*
 * Implements both red-point callbacks as fan-outs. Each method walks the registered receivers and
 * posts one runnable per receiver through Util.post with the receiver and the isPostMainThread
 * flag. The isShow and countDown values are captured as they are and passed unchanged to every
 * receiver.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class GardenRedPointEventProxy extends EventProxy<GardenRedPointEvent> implements GardenRedPointEvent {
    @Override
    public void updateGardenRedPoint(final boolean isShow, final int countDown) {
        // With no registers value, the update is not sent to anyone.
        if (registers == null) {
            return;
        }
        for (final Register<GardenRedPointEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Registration is checked at run time, so a receiver removed after posting
                    // misses the update.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().updateGardenRedPoint(isShow, countDown);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void getGardenRedPoint() { // 遍历所有注册
        // The argument-free request has the same null guard.
        if (registers == null) {
            return;
        }
        for (final Register<GardenRedPointEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // A receiver that has unregistered by run time is skipped here as well.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().getGardenRedPoint(); // 回调所有实现了该event的Activity或者类中的方法
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
