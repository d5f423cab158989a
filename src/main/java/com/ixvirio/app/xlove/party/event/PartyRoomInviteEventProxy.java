/*
 * Fans each PartyRoomInviteEvent call out to the subscribers held in the inherited registers map.
 * For every entry it wraps the call in a Runnable and passes it to Util.post together with the
 * subscriber and the inherited isPostMainThread flag. When registers is null, the call does
 * nothing.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class PartyRoomInviteEventProxy extends EventProxy<PartyRoomInviteEvent> implements PartyRoomInviteEvent {

    @Override
    public void showInviteDialog(int rid, int user_id, int index, String msg) {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            // Each registered entry gets its own runnable, and the arguments are captured as they
            // were at this call.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomInviteEvent) register.getEvent()).showInviteDialog(rid, user_id, index, msg);
                        }
                    }
                };
                // The subscriber is passed alongside the runnable, cast to IEvent, together with
                // the proxy's isPostMainThread setting.
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void showInviteResult(int action, String toast) {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomInviteEvent) register.getEvent()).showInviteResult(action, toast);
                        }
                    }
                };
                // action and toast are relayed unchanged; the choice between an error tip and a
                // success tip belongs to each subscriber.
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void dismissInvite() {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomInviteEvent) register.getEvent()).dismissInvite();
                        }
                    }
                };
                // dismissInvite carries no data, so subscribers receive only the signal and each
                // decides what, if anything, to close.
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

}
