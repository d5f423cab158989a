/*
 * Event pair sent through the event bus to open and close the shared entering-room loading dialog.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface EnterRoomLoadDialogEvent extends IEvent {
    //展示加载对话框事件
    public void showLoadDialog();
    //关闭加载对话框事件
    public void dismissLoadDialog();
}
