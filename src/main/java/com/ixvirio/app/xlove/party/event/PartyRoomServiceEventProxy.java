/*
 * Forwards every PartyRoomServiceEvent call to all registered subscribers. All eleven methods
 * follow one pattern: skip when the inherited registers map is null, otherwise build one Runnable
 * per registered entry that invokes the same method with the captured arguments. Each Runnable
 * goes to Util.post along with the subscriber and the inherited isPostMainThread flag. The proxy
 * keeps no state beyond what EventProxy provides and does not check that paired calls, such as
 * startPublisher and stopPublisher, arrive in matching order.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class PartyRoomServiceEventProxy extends EventProxy<PartyRoomServiceEvent> implements PartyRoomServiceEvent {

    /**
     * publisherId is passed through untouched, including null, so any validation of it is left to
     * the subscriber.
     */
    @Override
    public void startPublisher(String publisherId) {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            // Each pass creates a fresh runnable bound to one Register, so each subscriber's
            // delivery and registration check are handled separately.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomServiceEvent) register.getEvent()).startPublisher(publisherId);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * stopPublisher carries no arguments, and the proxy does not track whether startPublisher was
     * relayed first.
     */
    @Override
    public void stopPublisher() {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomServiceEvent) register.getEvent()).stopPublisher();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * isMute is captured per call, so true and false calls made in quick succession each reach
     * subscribers with their own value.
     */
    @Override
    public void muteMicrophone(boolean isMute) {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomServiceEvent) register.getEvent()).muteMicrophone(isMute);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * enable is forwarded as given; switching on and switching off both go through this one method
     * rather than a separate pair.
     */
    @Override
    public void enableAudioCaptureDevice(boolean enable) {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomServiceEvent) register.getEvent()).enableAudioCaptureDevice(enable);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * startSeatPlay and stopSeatPlay carry no stream name, unlike the general-play pair below, so
     * the proxy only relays the signal.
     */
    @Override
    public void startSeatPlay() {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomServiceEvent) register.getEvent()).startSeatPlay();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * Mirrors startSeatPlay with the same no-argument fan-out and keeps no record of whether seat
     * playback was started.
     */
    @Override
    public void stopSeatPlay() {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomServiceEvent) register.getEvent()).stopSeatPlay();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * pullStream is captured so that the value from this call reaches every subscriber, even if
     * another startGeneralPlay follows before the runnables run.
     */
    @Override
    public void startGeneralPlay(String pullStream) {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomServiceEvent) register.getEvent()).startGeneralPlay(pullStream);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * Takes the same pullStream argument as startGeneralPlay, so a subscriber can match this stop
     * to the stream it started.
     */
    @Override
    public void stopGeneralPlay(String pullStream) {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomServiceEvent) register.getEvent()).stopGeneralPlay(pullStream);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * Kept separate from muteMicrophone; each boolean reaches only its own method on the
     * subscriber.
     */
    @Override
    public void muteSpeaker(boolean isMute) {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomServiceEvent) register.getEvent()).muteSpeaker(isMute);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * leaveRoom only relays the request. Registrations stay in place and no flag marks the room as
     * left, so later calls still reach the same subscribers.
     */
    @Override
    public void leaveRoom() {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomServiceEvent) register.getEvent()).leaveRoom();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * resetConnect is relayed like every other call here, and nothing in the proxy merges repeated
     * reset requests into one.
     */
    @Override
    public void resetConnect() {
        // 向注册了的所有对象发送所有事件的消息，一般用于复用
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) { // 复用的事件对象在执行之前在去判断一次是否已经取消了注册
                            ((PartyRoomServiceEvent) register.getEvent()).resetConnect();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

}
