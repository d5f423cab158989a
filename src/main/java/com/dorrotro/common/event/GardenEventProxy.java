/*
 * Forwards openGardenPush to each registered receiver. The action value is captured in a
 * per-receiver runnable, which Util.post gets with the receiver and the isPostMainThread flag.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class GardenEventProxy extends EventProxy<GardenEvent> implements GardenEvent {
    @Override
    public void openGardenPush(final int action) { // 遍历所有注册
        if (registers == null) {
            return;
        }
        for (final Register<GardenEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The registration check runs inside the runnable, so a receiver removed
                    // before the runnable runs does not get the action.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().openGardenPush(action); // 回调所有实现了该event的Activity或者类中的方法
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
