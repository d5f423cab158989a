/*
 * Declares two push callbacks, each taking an Object payload, and does not carry the @Event
 * annotation.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;

public interface HomeMarqueeViewEvent extends IEvent {

    void onPushCollegeLearnPlay(Object pushMessage);

    //  情侣游戏上线通知
    void onCoupleGameOnline(Object pushMessage);

}
