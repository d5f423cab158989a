/*
 * Repository contract that works on WCMessageObject. It adds recall, patch and read-state upload
 * operations on top of the shared data-source methods.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.domain.protocolBuffer.Empty;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import rx.Observable;

public interface WCMessageRepository extends WCMessageDataSourceCommon<WCMessageObject> {

    /**
     * 撤回消息
     *
     * @param msgId 消息ID
     */
    Observable<Object> recallMsg(long msgId);

    /**
     * patch消息
     */
    Observable<Object> patchMsg(long msgId, int delState);

    /**
     * @param msgServerId 上行已读位置
     */
    Observable<Empty> sendVoiceReadState(String relationID,long msgServerId);
    /**
     * Unlike the remote data source's two-argument form, this one also takes the local msgId.
     */
    Observable<Empty> sendMsgReadState(long msgId, String pchildId, long msgServerId);
    /**
     * Takes the sequence only as a String, with no session id.
     */
    Observable<Object> uploadReadSeq(String seq);

}
