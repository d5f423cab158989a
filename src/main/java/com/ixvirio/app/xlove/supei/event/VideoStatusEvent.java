package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * <h1>Title: 视频双方状态</h1>
 */
@Event
public interface VideoStatusEvent extends IEvent {

    //是否可见
    void myVideoStatus(boolean isVisible);

    //是否可见
    void otherVideoStatus(boolean isVisible);

}
