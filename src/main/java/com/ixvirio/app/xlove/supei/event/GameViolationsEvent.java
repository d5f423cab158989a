package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * <h1>Title: 游戏违规监听处理</h1>
 * 监听事件处理
 */
@Event
public interface GameViolationsEvent extends IEvent {

    /**
     * 单人音频违规
     *
     * @param entity
     */
    void onAudioVoiceIllegal(AudioVoiceIllegalEntity entity);

    /**
     * 视频通话违规
     *
     * @param entity
     */
    void onVideoAudioVoiceIllegal(AudioVoiceIllegalEntity entity);

    /**
     * 取消视频接交顶部提示框
     */
    void videoTopYipsDismiss();
}
