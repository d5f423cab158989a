package com.ixvirio.app.xlove.chat.api;

import com.dorrotro.common.entity.MsgReadEntity;
import com.ixvirio.app.xlove.chat.model.WCMessageMedia;

import java.util.List;

import rx.Observable;

/**
 * Message operations shared by the message data sources. T is the message type each implementation
 * works with, so the same contract can return database entities or mapped message objects. Methods
 * returning Observable<Object> give no message back, and callers should rely only on completion or
 * error. Ids are local message ids, and seq values are the server-assigned sequence numbers.
 */
public interface WCMessageDataSourceCommon<T> {
    /**
     * 语音消息已读
     *
     * @return
     */
    Observable<Object> updateSendVoiceReadState(long id, String groupId, long seq);

    /**
     * 好友发送的最后一条消息
     *
     * @param chatGroupId 群id
     * @param uid         用户的ID号
     * @return
     */
    Observable<T> getHeLastSendMsg(String chatGroupId, long uid);

    /**
     * 获取消息的数据
     *
     * @param groupId 获取渲染消息
     * @param seq 消息的seq
     * @param limit 获取消息的数目
     * @return
     */
    Observable<List<T>> getBeforeMessageList(String groupId, long seq, int limit);

    /**
     * 标示消息已经读取完毕
     *
     * @param groupId
     * @return
     */
    Observable<Object> markAllNewMsgRead(String groupId);

    /**
     * 消息列表
     *
     * @param chatGroupId
     * @param limit       消息的数量
     * @return
     */
    Observable<List<T>> getMessageList(String chatGroupId, int limit);

    /**
     * 消息搜索
     *
     * @param key 搜索关键字
     * @return
     */
    Observable<List<T>> searchMsgList(String key);

    /**
     * 保存一条文本内容
     *
     * @param text 文本内容
     * @param groupId groupId
     * @param msgType 消息类型
     * @return
     */
    Observable<T> saveTextMessagetoDb(String text, String groupId, int msgType);

    /**
     * 保存一条图片消息到本地
     *
     * @param filePath 本地文件路径
     * @param media 需要保存的多媒体消息
     * @param msgType 消息类型
     * @param groupId 群组id
     * @return
     */
    Observable<T> saveMediaMessagetoDb(String filePath, WCMessageMedia media, int msgType, String groupId);

    /**
     * 更新多媒体数据
     *
     * @param media        多媒体数据
     * @param msgType      消息类型
     * @param id           消息id
     * @return
     */
    Observable<T> updateMediaDataToDb(WCMessageMedia media, int msgType, long id);

    /**
     * 发送聊天消息
     *
     * @param id
     * @param isReSend 是否是二次重发的消息
     * @return
     */
    Observable<T> sendMessage(long id, boolean isReSend);

    /**
     * 将发送中的消息状态重置为发送失败
     *
     * @return
     */
    Observable<Object> resetMessageStatusFromSendingToFailed();

    /**
     * 将本地删除的消息同步到服务端
     *
     * @return
     */
    Observable<Object> syncLocalDelMessageToRemote();

    /**
     * 删除消息
     *
     * @param id
     * @return
     */
    Observable<T> delMessage(long id);

    /**
     * 清空聊天内容
     *
     * @param groupId
     * @return
     */
    Observable<Object> clearAllMessage(String groupId);

    /**
     * 修改消息发送状态
     *
     * @param id
     * @param state
     * @return
     */
    Observable<T> updateMessageSendState(long id, int state, boolean forceUpdate);

    /**
     * 获取消息
     *
     * @param id
     * @return
     */
    Observable<T> getMessage(long id);

    /**
     * 获取图片消息列表
     *
     * @param groupId
     * @return
     */
    Observable<List<T>> getPhotoListMessage(String groupId);

    /**
     * 修改读取的状态
     *
     * @param id
     * @return
     */
    Observable<T> updateReadState(long id, int state);

    /**
     * Applies the read state described by the MsgReadEntity to sent messages. It returns Object
     * rather than T, so no updated message is emitted.
     */
    Observable<Object> updateSendMsgReadState(MsgReadEntity msgReadEntity);
}
