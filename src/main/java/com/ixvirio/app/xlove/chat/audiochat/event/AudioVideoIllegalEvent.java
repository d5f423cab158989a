/*
 * Event-bus callback contract for a violation raised during a voice or video call, carrying the
 * violation entity.
 */
package com.ixvirio.app.xlove.chat.audiochat.event;

import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * Des：语音通话、视频通话违规事件
 */
@Event
public interface AudioVideoIllegalEvent extends IEvent {
    void onVideoAudioVoiceIllegal(AudioVoiceIllegalEntity entity);
}
