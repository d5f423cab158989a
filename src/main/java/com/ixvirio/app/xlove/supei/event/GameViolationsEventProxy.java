/*
 * Fans each GameViolationsEvent call out to every Register held by the inherited registers. For
 * each one it builds a Runnable and hands it to Util.post with the listener and the inherited
 * isPostMainThread flag. The Runnable checks isRegister when it runs, and only then casts the
 * listener and calls the same method with the same argument.
 */
package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

/**
 * <h1>Title: 游戏违规代理类</h1>
 */
public class GameViolationsEventProxy extends EventProxy<GameViolationsEvent> implements GameViolationsEvent {

    @Override
    public void onVideoAudioVoiceIllegal(AudioVoiceIllegalEntity entity) {
        // A null registers makes the call a no-op.
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside the Runnable, so a listener unregistered before the
                        // Runnable runs is skipped.
                        if (register.isRegister()) {
                            ((GameViolationsEvent) register.getEvent()).onVideoAudioVoiceIllegal(entity);
                        }
                    }
                };
                // The same entity reference goes to every listener, so changes one listener makes
                // to it may be seen by the rest.
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void videoTopYipsDismiss() {
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((GameViolationsEvent) register.getEvent()).videoTopYipsDismiss();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void onAudioVoiceIllegal(AudioVoiceIllegalEntity entity) {
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((GameViolationsEvent) register.getEvent()).onAudioVoiceIllegal(entity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

}
