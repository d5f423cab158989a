/*
 * Network-side message data source that wraps the injected MessageApi. The send, read-state and
 * recall methods pass their arguments straight to the API and return its Observable unchanged.
 * getBeforeMessageList pulls one page of history and turns protobuf Msg entries into
 * MessageDBEntity rows through WCMessageMapper. Nothing here subscribes; each Observable runs only
 * when the caller subscribes to it.
 */
package com.ixvirio.app.xlove.chat.api;

import com.google.common.collect.Lists;
import com.dorrotro.common.entity.MsgReadEntity;
import com.ixvirio.app.data.net.chat.MessageApi;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;
import com.ixvirio.app.domain.protocolBuffer.Empty;
import com.ixvirio.app.domain.protocolBuffer.GetHistoryReply;
import com.ixvirio.app.domain.protocolBuffer.Msg;
import com.ixvirio.app.domain.protocolBuffer.SendMsgReply;
import com.ixvirio.app.xlove.chat.manager.WCMessageMapper;
import com.ixvirio.app.xlove.chat.model.WCMessageMedia;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class WCMessageRemoteDataSource implements WCMessageDataSourceCommon<MessageDBEntity> {

    /**
     * Set once by the injected constructor; every network call in this class goes through it.
     */
    private MessageApi messageApi;

    /**
     * Lets Dagger build this class; WCMessageRemoteDataSource_Factory calls this constructor.
     */
    @Inject
    public WCMessageRemoteDataSource(MessageApi messageApi) {
        this.messageApi = messageApi;
    }

    @Override
    public Observable<MessageDBEntity> updateMediaDataToDb(WCMessageMedia media, int msgType, long id) {
        return null;
    }

    @Override
    public Observable<Object> clearAllMessage(String groupId) {
        return null;
    }

    @Override
    public Observable<Object> markAllNewMsgRead(String groupId) {
        return null;
    }


    public Observable<Empty> uploadReadSeq(String s, long seq) {
        return null;
    }

    @Override
    public Observable<MessageDBEntity> getHeLastSendMsg(String sessionID, long userId) {
        return null;
    }

    @Override
    public Observable<List<MessageDBEntity>> searchMsgList(String key) {
        return null;
    }

    @Override
    public Observable<MessageDBEntity> getMessage(long msgId) {
        return null;
    }

    @Override
    public Observable<MessageDBEntity> saveTextMessagetoDb(String text, String groupId, int msgType) {
        return null;
    }

    @Override
    public Observable<Object> updateSendVoiceReadState(long id, String groupId, long seq) {
        return null;
    }

    @Override
    public Observable<MessageDBEntity> saveMediaMessagetoDb(String filePath, WCMessageMedia media, int msgType,
                                                            String groupId) {
        return null;
    }

    @Override
    public Observable<Object> updateSendMsgReadState(MsgReadEntity entity) {
        return null;
    }

    @Override
    public Observable<List<MessageDBEntity>> getPhotoListMessage(String groupId) {
        return null;
    }

    @Override
    public Observable<MessageDBEntity> updateReadState(long messageId, int readState) {
        return null;
    }

    @Override
    public Observable<Object> resetMessageStatusFromSendingToFailed() {
        return null;
    }

    @Override
    public Observable<MessageDBEntity> delMessage(long msgId) {
        return null;
    }

    @Override
    public Observable<MessageDBEntity> sendMessage(long msgId, boolean isRetry) {
        return null;
    }

    /**
     * Overload that takes the entity itself and hands it to MessageApi, so the caller gets the
     * server's SendMsgReply rather than a MessageDBEntity.
     */
    public Observable<SendMsgReply> sendMessage(MessageDBEntity msg) {
        return messageApi.sendMessage(msg);
    }

    @Override
    public Observable<Object> syncLocalDelMessageToRemote() {
        return null;
    }

    @Override
    public Observable<List<MessageDBEntity>> getMessageList(String groupId, int limit) {
        return Observable.fromCallable(new Callable<List<MessageDBEntity>>() {
            @Override
            public List<MessageDBEntity> call() throws Exception {
                return null;
            }
        });
    }

    @Override
    public Observable<List<MessageDBEntity>> getBeforeMessageList(String sessionID, long localServerId, int pageSize) {
        // The page size is passed negated to the history call, so pageSize 20 goes out as -20,
        // anchored at localServerId. The reply order is then reversed below.
        return messageApi.getHistoryMsgList(sessionID, localServerId, -pageSize)
                .flatMap(new Func1<GetHistoryReply, Observable<List<Msg>>>() {
                    @Override
                    public Observable<List<Msg>> call(GetHistoryReply reply) {
                        // A null message list ends the stream with no items. toList() then still
                        // emits one empty list, so subscribers always get exactly one list.
                        if (reply.getMsgsList() == null) {
                            return Observable.empty();
                        }
                        // Lists.reverse gives a reversed view over the reply's list, not a copy.
                        // 倒序取数据，手动反转list
                        return Observable.just(Lists.reverse(reply.getMsgsList()));
                    }
                })
                .flatMapIterable(m -> m)
                .map(WCMessageMapper::transform)
                .filter(msg -> msg != null)
                .toList();
    }

    @Override
    public Observable<MessageDBEntity> updateMessageSendState(long id, int state, boolean forceUpdate) {
        return null;
    }

    /**
     * Forwards directly to MessageApi; msgServerId is the server-side message id whose voice read
     * state is reported.
     */
    public Observable<Empty> sendVoiceReadState(String pchildId, long msgServerId) {
        return messageApi.sendVoiceReadState(pchildId, msgServerId);
    }

    /**
     * Same shape as sendVoiceReadState, but reports ordinary message read state through
     * MessageApi.
     */
    public Observable<Empty> sendMsgReadState(String pchildId, long msgServerId) {
        return messageApi.sendMsgReadState(pchildId, msgServerId);
    }

    /**
     * Forwards the recall request for one message in a session; the Empty reply only signals
     * completion.
     */
    public Observable<Empty> recallMsg(String sessionId, long msgId) {
        return messageApi.recallMsg(sessionId, msgId);
    }

}
