/*
 * Dispatches showInviteDialog to each subscriber in the inherited registers map. It builds one
 * Runnable per subscriber and hands it to Util.post with the isPostMainThread flag, and it does
 * nothing while registers is null.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class PartyRoomInviteStickyEventProxy extends EventProxy<PartyRoomInviteStickyEvent> implements PartyRoomInviteStickyEvent {

    @Override
    public void showInviteDialog(int rid, int user_id, int index, String msg) {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomInviteStickyEvent) register.getEvent()).showInviteDialog(rid, user_id, index, msg);
                        }
                    }
                };
                // The four arguments are captured at call time, so every subscriber sees the same
                // rid, user_id, index and msg.
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

}
