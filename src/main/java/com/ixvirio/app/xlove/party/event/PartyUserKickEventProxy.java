/*
 * Relays PartyUserKickEvent calls to every subscriber in the inherited registers map. Each call is
 * wrapped in its own Runnable and passed to Util.post with the subscriber and the isPostMainThread
 * flag. When registers is null, nothing is sent.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class PartyUserKickEventProxy extends EventProxy<PartyUserKickEvent> implements PartyUserKickEvent {

    /**
     * With several registrations, each one receives showKickDialog, so every subscriber that shows
     * a dialog shows its own.
     */
    @Override
    public void showKickDialog() {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyUserKickEvent) register.getEvent()).showKickDialog();
                        }
                    }
                };
                // Posting happens inside the loop, so one subscriber's runnable is handed off
                // before the next subscriber is visited.
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * The event carries no arguments, so the text of the dismissed-room notice is chosen by the
     * subscriber rather than by the event.
     */
    @Override
    public void showPartyRoomDismissDialog() {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyUserKickEvent) register.getEvent()).showPartyRoomDismissDialog();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * The ban text arrives as data and is passed on unchanged for the subscriber to display.
     */
    @Override
    public void showPartyRoomBanDialog(String data) {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyUserKickEvent) register.getEvent()).showPartyRoomBanDialog(data);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

}
