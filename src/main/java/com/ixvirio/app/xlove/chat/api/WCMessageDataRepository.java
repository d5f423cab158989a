/*
 * Joins the local message store with the remote chat service and maps MessageDBEntity rows to
 * WCMessageObject through WCMessageMapper. Reads start at the local source and go to the remote
 * only where a method chooses to, as getBeforeMessageList does when the local page is empty;
 * remote results are saved locally in doOnNext before they flow on. Sending and recalling combine
 * local writes with remote calls and post SendMsgEvent changes on the main-thread bus.
 */
package com.ixvirio.app.xlove.chat.api;

import com.dorrotro.common.entity.MsgReadEntity;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;
import com.ixvirio.app.domain.protocolBuffer.Empty;
import com.ixvirio.app.xlove.chat.event.SendMsgEvent;
import com.ixvirio.app.xlove.chat.manager.WCMessageMapper;
import com.ixvirio.app.xlove.chat.model.WCMessageMedia;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class WCMessageDataRepository implements WCMessageRepository {

    /**
     * Both sources are injected once and never reassigned; all database access goes through
     * mLocalDataSource and all network calls through mRemoteDataSource.
     */
    private WCMessageLocalDataSource mLocalDataSource;
    private WCMessageRemoteDataSource mRemoteDataSource;

    @Inject
    public WCMessageDataRepository(WCMessageLocalDataSource localDataSource, WCMessageRemoteDataSource remoteDataSource) {
        this.mLocalDataSource = localDataSource;
        this.mRemoteDataSource = remoteDataSource;
    }

    /**
     * 撤回
     */
    @Override
    public Observable<Object> recallMsg(long id) {
        // Nothing reaches the server if the local lookup emits no message. The local recall and
        // the type-change event run only after the remote call emits, so a failed remote recall
        // leaves the local row as it was.
        return mLocalDataSource.getMessage(id)
                .flatMap(messageDBEntity -> mRemoteDataSource
                        .recallMsg(messageDBEntity.getGroupId(), messageDBEntity.getSeq())
                        .doOnNext(empty -> {
                            mLocalDataSource.recallMsg(messageDBEntity);
                            EventBus.postMain(SendMsgEvent.class).onMsgTypeChanged(WCMessageMapper.transform(messageDBEntity));
                        }));
    }

    //语音消息已读
    @Override
    public Observable<Empty> sendVoiceReadState(String userId, long seq) {
        return mRemoteDataSource.sendVoiceReadState(userId, seq);
    }


    /**
     * 已读
     */
    @Override
    public Observable<Empty> sendMsgReadState(long id, String userId, long seq) {
        // A seq of 0 means "use the last local message's seq", and having no local message forces
        // -1 whatever seq was passed. For example, seq 0 with a last message at seq 42 sends 42,
        // and seq 10 with a message present sends 10.
        return mLocalDataSource.getLastMessage(id, userId)
                .flatMap(messageDBEntity -> {
                    long seqLong = seq;
                    LogUtil.d("ming messageDBEntity:" + (messageDBEntity == null));
                    if (messageDBEntity != null) {
                        if (seqLong == 0) {
                            seqLong = messageDBEntity.getSeq();
                        }
                    } else {
                        seqLong = -1;
                    }
                    return mRemoteDataSource.sendMsgReadState(userId,
                            seqLong);
                });
    }

    @Override
    public Observable<Object> uploadReadSeq(String groupId) {
        return null;
    }


    @Override
    public Observable<List<WCMessageObject>> getBeforeMessageList(String groupId, long seq, int count) {
        // The remote is asked only when the local page is empty and the group's history is not
        // marked as fully loaded. switchMap drops any remote request still in flight when the
        // local source emits again, and toList emits only after the whole chain completes.
        return mLocalDataSource.getBeforeMessageList(groupId, seq, count)
                .switchMap(messageDBEntityList -> {
                    if (messageDBEntityList.size() == 0) {
                        if (mLocalDataSource.hasLoadAllHistoryFromRemote(groupId)) {
                            return Observable.just(messageDBEntityList);
                        }
                        long minSeq = mLocalDataSource.getMiniSeqByGroupId(groupId);
                        // Requests start one below the smallest stored seq: minSeq 50 asks from
                        // 49, while 1 or 0 are sent unchanged.
                        return mRemoteDataSource.getBeforeMessageList(groupId, minSeq > 1 ? (minSeq - 1) : minSeq, count)
                                .doOnNext(groupMessage -> {
                                    // The remote page is saved locally first, and then the emitted
                                    // remote list itself flows on to the mapping.
                                    mLocalDataSource.saveRemoteMessageList(groupMessage, groupId, count);
                                });
                    } else {
                        return Observable.just(messageDBEntityList);
                    }
                }).flatMapIterable(messageDBEntities -> messageDBEntities).map(messageDBEntity -> WCMessageMapper.transform(messageDBEntity)).toList();
    }

    @Override
    public Observable<Object> markAllNewMsgRead(String groupId) {
        return mLocalDataSource.markAllNewMsgRead(groupId);
    }

    @Override
    public Observable<WCMessageObject> getHeLastSendMsg(String groupId, long uid) {
        return null;
    }

    @Override
    public Observable<List<WCMessageObject>> getMessageList(String userId, int limit) {
        // Every branch passes the local list on unchanged except an empty list whose history is
        // not fully loaded, which becomes an empty stream; toList still emits an empty list in
        // that case.
        return mLocalDataSource.getMessageList(userId, limit)
                .flatMap(messageDBEntityList -> {
                    if (mLocalDataSource.hasLoadAllHistoryFromRemote(userId)) {
                        return Observable.just(messageDBEntityList);
                    }
                    if (messageDBEntityList.size() == limit) {
                        return Observable.just(messageDBEntityList);
                    } else if (messageDBEntityList.size() == 0) {
                        return Observable.<List<MessageDBEntity>>empty();
                    } else {
                        return Observable.just(messageDBEntityList);
                    }
                })
                .flatMapIterable(messageDBEntities -> messageDBEntities)
                .map(messageDBEntity -> WCMessageMapper.transform(messageDBEntity))
                .toList();
    }

    @Override
    public Observable<List<WCMessageObject>> searchMsgList(String key) {
        return mLocalDataSource.searchMsgList(key).flatMapIterable(messageDBEntities -> messageDBEntities)
                .map(messageDBEntity -> WCMessageMapper.transform(messageDBEntity)).toList();
    }

    /**
     * 本地保存文本
     */
    @Override
    public Observable<WCMessageObject> saveTextMessagetoDb(String text, String groupId, int msgType) {
        return mLocalDataSource.saveTextMessagetoDb(text, groupId, msgType).map(messageDBEntity -> WCMessageMapper.transform(messageDBEntity));
    }

    /**
     * 本地保存多媒体数据
     */
    @Override
    public Observable<WCMessageObject> saveMediaMessagetoDb(String filePath, WCMessageMedia media, int msgType, String groupId) {
        return mLocalDataSource.saveMediaMessagetoDb(filePath, media, msgType, groupId).map(messageDBEntity -> WCMessageMapper.transform(messageDBEntity));
    }


    @Override
    public Observable<WCMessageObject> updateMediaDataToDb(WCMessageMedia wcMessageMedia, int msgType, long msgId) {
        return mLocalDataSource.updateMediaDataToDb(wcMessageMedia, msgType, msgId).map(messageDBEntity -> WCMessageMapper.transform(messageDBEntity));
    }

    @Override
    public Observable<WCMessageObject> sendMessage(long id, boolean isReSend) {
        LogUtil.d("karma wucai 消息发送调用:{}", id);
        // defer reads the message at subscription; an unknown id completes without emitting and
        // without calling the remote.
        return Observable.defer(() -> {
            MessageDBEntity messageDBEntity = mLocalDataSource.getMessageDBEntity(id);
            LogUtil.d("karma wucai 消息发送调用:{}", messageDBEntity);
            if (messageDBEntity == null) {
                return Observable.empty();
            }
            // The local update, the contact update and the sending event run for a resend or when
            // the send state is not 1. A message already in state 1 that is not resent skips them
            // but is still sent to the remote. A resend also moves its date to the current
            // adjusted time.
            if (isReSend || (messageDBEntity.getSendState() != 1)) {
                if (isReSend) {
                    messageDBEntity.setDate(TimeTools.getAdjustCurrentSeconds());
                }
                //设置状态为发送中
                messageDBEntity.setSendState(1);
                //更新消息发送状态
                mLocalDataSource.updateMessage(messageDBEntity);
                //更新联系人信息
                mLocalDataSource.updateContactWhenInsertNewMsg(messageDBEntity);
                WCMessageObject messageObject = WCMessageMapper.transform(messageDBEntity);
                //消息发送状态变更
                EventBus.postMain(SendMsgEvent.class).onMsgSendStatusChanged(messageObject);
            }
            // On success the server's seq and creation time replace the local values and the state
            // becomes 0 before the row is saved and the event is posted.
            return mRemoteDataSource.sendMessage(messageDBEntity).map(sendMsgReply -> {
                messageDBEntity.setSeq(sendMsgReply.getMsgSeq());
                messageDBEntity.setDate(sendMsgReply.getCreatedAt());
                messageDBEntity.setSendState(0);
                mLocalDataSource.updateMessage(messageDBEntity);
                WCMessageObject messageObject = WCMessageMapper.transform(messageDBEntity);
                //发送成功
                EventBus.postMain(SendMsgEvent.class).onMsgSendStatusChanged(messageObject);
                return WCMessageMapper.transform(messageDBEntity);
            }).onErrorResumeNext(throwable -> {
                WCMessageObject messageObject = WCMessageMapper.transform(messageDBEntity);
                SendChatException chatException = new SendChatException(throwable, messageObject);
                return Observable.error(chatException);
            });
        });
    }

    @Override
    public Observable<Object> patchMsg(long replyUid, int start) {
        return null;
    }


    @Override
    public Observable<Object> resetMessageStatusFromSendingToFailed() {
        return null;
    }

    @Override
    public Observable<Object> syncLocalDelMessageToRemote() {
        return null;
    }


    /**
     * 删除消息
     */
    @Override
    public Observable<WCMessageObject> delMessage(long id) {
        // rmMessage runs for every message the local delete emits; the flatMap to empty then means
        // subscribers see only completion or an error, never a WCMessageObject.
        return mLocalDataSource.delMessage(id).doOnNext(messageDBEntity -> {
            if (messageDBEntity.getSeq() > 0) {
                mLocalDataSource.rmMessage(id);
            } else {
                mLocalDataSource.rmMessage(id);
            }
        }).flatMap(messageDBEntity -> Observable.empty());
    }

    @Override
    public Observable<Object> clearAllMessage(String groupId) {
        return mLocalDataSource.clearAllMessage(groupId);
    }

    /**
     * 更新发送状态
     */
    @Override
    public Observable<WCMessageObject> updateMessageSendState(long id, int status, boolean force) {
        return mLocalDataSource.updateMessageSendState(id, status, force).map(messageDBEntity -> WCMessageMapper.transform(messageDBEntity));
    }

    /**
     * 获取本地数据库数据
     */
    @Override
    public Observable<WCMessageObject> getMessage(long id) {
        return mLocalDataSource.getMessage(id)
                .map(groupMessage -> WCMessageMapper.transform(groupMessage));
    }

    @Override
    public Observable<List<WCMessageObject>> getPhotoListMessage(String groupId) {
        return mLocalDataSource.getPhotoListMessage(groupId)
                .flatMapIterable(messageDBEntities -> messageDBEntities)
                .map(messageDBEntity -> WCMessageMapper.transform(messageDBEntity))
                .toList();
    }

    @Override
    public Observable<WCMessageObject> updateReadState(long id, int state) {
        // The read-status event is posted after mapping, once for each updated message the local
        // source emits.
        return mLocalDataSource.updateReadState(id, state)
                .map(messageDBEntity -> WCMessageMapper.transform(messageDBEntity))
                .doOnNext(wcMessageObject -> {
                    EventBus.postMain(SendMsgEvent.class).onMsgReadStatusChanged(wcMessageObject);//消息已读刷新
                });
    }

    @Override
    public Observable<Object> updateSendMsgReadState(MsgReadEntity msgReadEntity) {
        return mLocalDataSource.updateSendMsgReadState(msgReadEntity);
    }

    @Override
    public Observable<Object> updateSendVoiceReadState(long id, String groupId, long seq) {
        return mLocalDataSource.updateSendVoiceReadState(id, groupId, seq);
    }
}
