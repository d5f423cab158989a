/*
 * Event interface that delivers a list of chat Photo models to its listeners in one call.
 */
package com.ixvirio.app.classes.chat.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.xlove.chat.model.Photo;

import java.util.List;

/**
 * 聊天中收到的全部图片（粘性事件，供图片预览使用）。
 */
@Event
public interface PhotoMessageEvent extends IEvent {

    void onRecvPhoto(List<Photo> photos);
}
