/*
 * Relays RestCombo to every subscriber in the inherited registers map, with one Util.post per
 * subscriber and the isPostMainThread flag. A null map means nothing is delivered.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class RestComboEventProxy extends EventProxy<RestComboEvent> implements RestComboEvent {

    /**
     * gift_id is captured as passed, so every subscriber receives the same id from this call, and
     * the proxy does not check its value.
     */
    @Override
    public void RestCombo(int gift_id) {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((RestComboEvent) register.getEvent()).RestCombo(gift_id);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

}
