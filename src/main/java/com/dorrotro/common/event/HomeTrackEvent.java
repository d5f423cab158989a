/*
 * Declares two circle push callbacks, each taking an Object payload, and does not carry the @Event
 * annotation.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface HomeTrackEvent extends IEvent {

    //  朋友圈动态添加评论
    void onPushAddComment(Object pushMessage);

    //  朋友圈更新数据
    void onPushAddTrack(Object pushMessage);


}
