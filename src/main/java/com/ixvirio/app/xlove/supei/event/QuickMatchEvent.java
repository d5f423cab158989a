package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCallOrSuccessEventEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchEndEntity;

/**
 * <h1>Title: 快速搜索事件</h1>
 */
@Event
public interface QuickMatchEvent extends IEvent {

    /**
     * 匹配到的发送
     *
     * @param entity
     */
    void onQuickMatchSuccess(QuickMatchCallOrSuccessEventEntity entity);

    /**
     * 匹配到的接受
     *
     * @param entity
     */
    void onQuickMatchCall(QuickMatchCallOrSuccessEventEntity entity);

    /**
     * 匹配到的接受
     *
     * @param entity
     */
    void onQuickMatchAccept(QuickMatchAcceptEntity entity);

    /**
     * Ice和两协协商完成，开始同步状态
     */
    void onQuickMatchSync();

    /**
     * 挂断或状态结束
     */
    void onQuickMatchOver(QuickMatchEndEntity entity);

}
