/*
 * Forwards realName and dismiss to every registered RealNameCheckEvent subscriber. Each call is
 * wrapped in a per-subscriber Runnable and given to Util.post with the inherited isPostMainThread
 * flag, and a null registers map turns both calls into no-ops.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class RealNameCheckEventProxy extends EventProxy<RealNameCheckEvent> implements RealNameCheckEvent {

    /**
     * When several subscribers are registered, each receives realName. In RealNameCheckEventImpl,
     * the shared static Constant.realNameChecking flag then lets only the first of them start a
     * request while it is pending.
     */
    @Override
    public void realName() {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((RealNameCheckEvent) register.getEvent()).realName();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * dismiss is relayed even when no dialog is open, and each subscriber decides whether there is
     * anything to close.
     */
    @Override
    public void dismiss() {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((RealNameCheckEvent) register.getEvent()).dismiss();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
