package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * Reaches receivers through AttentionEventProxy, and action is passed on unchanged.
 */
@Event
public interface AttentionEvent extends IEvent {
    /**
     * 关注成功
     *
     * @param user_id 用户id
     */
    void attentionSuccess(long user_id, int action);

}
