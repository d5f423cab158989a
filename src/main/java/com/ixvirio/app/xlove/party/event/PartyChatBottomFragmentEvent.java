package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;

/**
 * 房间输入框页面事件
 */
public interface PartyChatBottomFragmentEvent extends IEvent {

    /**
     * 点击事件事件
     */
    void chatDialogAction(int activityHashCode, int type, boolean isFullScreen);

    /**
     * 点击音效事件
     */
    void soundEffectAction(int activityHashCode, boolean isFullScreen);

    /**
     * 点击麦克风事件
     */
    void microPhoneAction(int activityHashCode, boolean isFullScreen);

    /**
     * 点击音乐事件
     */
    void soundAction(int activityHashCode, boolean isFullScreen);

}
