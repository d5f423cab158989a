package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCallOrSuccessEventEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchEndEntity;

/**
 * <h1>Title: 视频通话快速搜索事件</h1>
 */
@Event
public interface VideoQuickMatchEvent extends IEvent {

    /**
     * 匹配到的发送
     *
     * @param entity
     */
    void onVideoQuickMatchSuccess(QuickMatchCallOrSuccessEventEntity entity);

    /**
     * 匹配到的接受
     *
     * @param entity
     */
    void onVideoQuickMatchCall(QuickMatchCallOrSuccessEventEntity entity);

    /**
     * 匹配到的接受
     *
     * @param entity
     */
    void onVideoQuickMatchAccept(QuickMatchAcceptEntity entity);

    /**
     * Ice和两协协商完成，开始同步状态
     */
    void onVideoQuickMatchSync();

    /**
     * 挂断或状结束
     *
     * @param entity
     */
    void onVideoQuickMatchOver(QuickMatchEndEntity entity);

    /**
     * 视频通话违规
     *
     * @param entity
     */
    void onVideoAudioVoiceIllegal(AudioVoiceIllegalEntity entity);


}
