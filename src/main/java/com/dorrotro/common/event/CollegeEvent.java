/*
 * Declares two push callbacks, each taking an untyped Object payload: one for course broadcasts
 * and one for circle notices.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event // 事件注解
public interface CollegeEvent extends IEvent {
    // 课程播报
    void onPushLearnStatius(Object pushMessage);

    //  朋友圈通知
    void onPushDynamic(Object pushMessage);
}
