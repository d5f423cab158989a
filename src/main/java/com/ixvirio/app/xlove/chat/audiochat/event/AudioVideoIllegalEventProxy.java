/*
 * Fans one violation out to each registered listener by wrapping the callback in a task and
 * handing it to Util.post with the inherited isPostMainThread flag.
 */
package com.ixvirio.app.xlove.chat.audiochat.event;

import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

/**
 * Des：语音通话、视频通话违规事件代理类
 */
public class AudioVideoIllegalEventProxy extends EventProxy<AudioVideoIllegalEvent> implements AudioVideoIllegalEvent{
    @Override
    public void onVideoAudioVoiceIllegal(final AudioVoiceIllegalEntity entity) {
        // Nothing is posted while the inherited registry is null.
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // The registration check runs when the task runs, not when it is posted,
                        // so a listener unregistered in between is skipped.
                        if (register.isRegister()) {
                            ((AudioVideoIllegalEvent)register.getEvent()).onVideoAudioVoiceIllegal(entity);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, task);

            }
        }
    }
}
