/*
 * Forwards onShowBottom to each registered receiver. The call is wrapped in a runnable that
 * Util.post receives with the receiver and the isPostMainThread flag.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class BottomEventProxy extends EventProxy<BottomEvent> implements BottomEvent {
    @Override
    public void onShowBottom(final boolean isShow) { // 遍历所有注册
        if (registers == null) {
            return;
        }
        for (final Register<BottomEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable ends early if the receiver is no longer registered when it
                    // runs.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().onShowBottom(isShow);// 回调所有实现了该event的Activity或者类中的方法
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
