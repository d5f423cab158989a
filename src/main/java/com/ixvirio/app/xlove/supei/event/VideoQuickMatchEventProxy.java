/*
 * Relays the six VideoQuickMatchEvent callbacks, including the video violation callback, to every
 * registered listener. Each method follows one pattern: it skips if the inherited registers is
 * null, otherwise builds a Runnable for each Register and posts it through Util.post with that
 * listener and the inherited isPostMainThread flag. Inside the Runnable the listener is called
 * only if isRegister is still true. Adding a callback to the interface needs a matching method
 * here in the same shape, since this class implements the interface.
 */
package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCallOrSuccessEventEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchEndEntity;

/**
 * <h1>Title: 视频功能快速匹配事件代理类</h1>
 */
public class VideoQuickMatchEventProxy extends EventProxy<VideoQuickMatchEvent> implements VideoQuickMatchEvent {

    @Override
    public void onVideoQuickMatchSuccess(QuickMatchCallOrSuccessEventEntity entity) {
        // With registers null, nothing is posted.
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // The listener is cast to VideoQuickMatchEvent, so every Register here
                        // must hold that type.
                        if (register.isRegister()) {
                            ((VideoQuickMatchEvent) register.getEvent()).onVideoQuickMatchSuccess(entity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void onVideoQuickMatchCall(QuickMatchCallOrSuccessEventEntity entity) {
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // The call entity is passed by reference to each listener in turn and is
                        // not copied.
                        if (register.isRegister()) {
                            ((VideoQuickMatchEvent) register.getEvent()).onVideoQuickMatchCall(entity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void onVideoQuickMatchAccept(QuickMatchAcceptEntity entity) {
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the Runnable runs, so a listener removed between posting
                        // and running gets nothing.
                        if (register.isRegister()) {
                            ((VideoQuickMatchEvent) register.getEvent()).onVideoQuickMatchAccept(entity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void onVideoQuickMatchSync() {
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Sync carries no argument, so the Runnable captures only the Register.
                        if (register.isRegister()) {
                            ((VideoQuickMatchEvent) register.getEvent()).onVideoQuickMatchSync();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void onVideoQuickMatchOver(QuickMatchEndEntity entity) {
        // Posting happens per listener, so two listeners yield two Runnables for one over event,
        // each checked on its own.
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((VideoQuickMatchEvent) register.getEvent()).onVideoQuickMatchOver(entity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

    @Override
    public void onVideoAudioVoiceIllegal(AudioVoiceIllegalEntity entity) {
        // Dispatches the same way as GameViolationsEventProxy.onVideoAudioVoiceIllegal, but this
        // proxy only walks its own registers, so only VideoQuickMatchEvent listeners are reached.
        if (registers != null) {
            for (Register register : registers.values()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((VideoQuickMatchEvent) register.getEvent()).onVideoAudioVoiceIllegal(entity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, r);
            }
        }
    }

}
