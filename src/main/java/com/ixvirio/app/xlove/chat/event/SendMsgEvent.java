/*
 * Callbacks for changes in message send status, read status and type, plus requests to send love
 * words or a read state; SendMsgEventProxy forwards each to registered listeners.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.common.entity.MsgReadEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

@Event
public interface SendMsgEvent extends IEvent {

    void onMsgSendStatusChanged(WCMessageObject messageObject);

    void onMsgReadStatusChanged(WCMessageObject messageObject);

    void onMsgTypeChanged(WCMessageObject messageObject);

    void sendLoveWords(String content);

    void sendMsgReadState(MsgReadEntity msgReadEntity);

}
