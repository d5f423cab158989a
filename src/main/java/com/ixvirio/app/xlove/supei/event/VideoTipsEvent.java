package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * <h1>Title: 视频tips</h1>
 */
@Event
public interface VideoTipsEvent extends IEvent {

    //充值提示
    void videoRechargeTips(int min);

    //网络提示
    void videoNetTips(String netMsg);


}
