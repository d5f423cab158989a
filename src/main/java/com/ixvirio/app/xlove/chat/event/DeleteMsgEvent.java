/*
 * Callbacks that listeners implement for deleting, pinning, heart-reminder and blocking actions,
 * keyed by chatKey or user id; DeleteMsgEventProxy forwards each call to registered listeners.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface DeleteMsgEvent extends IEvent {

    /*
     * 删除对应chatKey消息
     * */
    void onDeleteMsg(String chatKey);

    /*
    * 删除联系人对应的消息
    * */
    void onDeleteMsgNoConatct(String chatKey);

    /*
     * 置顶消息
     * */
    void onTopMsg(String chatKey, boolean isToped);

    /*
     * 设置爱心提醒
     * */
    void onLove(String chatKey, boolean isShowOpen);

    /*
     * 拉黑联系人
     * */
    void onBlcokContact(long userId, boolean isAdd);

}
