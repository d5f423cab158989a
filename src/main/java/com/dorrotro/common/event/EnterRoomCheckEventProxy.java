/*
 * Forwards enterRoomCheckEvent to every registered receiver. The flag and the id are captured in a
 * runnable that Util.post gets with the receiver and the isPostMainThread flag.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class EnterRoomCheckEventProxy extends EventProxy<EnterRoomCheckEvent> implements EnterRoomCheckEvent {
    @Override
    public void enterRoomCheckEvent(final boolean isCheckRoom, final int rid) { // 遍历所有注册
        if (registers == null) {
            return;
        }
        for (final Register<EnterRoomCheckEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The registration is checked again when the runnable runs, so
                    // late-unregistered receivers are skipped.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().enterRoomCheckEvent(isCheckRoom, rid);// 回调所有实现了该event的Activity或者类中的方法
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
