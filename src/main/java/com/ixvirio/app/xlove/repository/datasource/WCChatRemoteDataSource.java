/*
 * Forwards chat-screen requests one-to-one to the WCChatApi given to the constructor, which is
 * also registered with the base class. Each method returns the api's Observable unchanged. Action
 * calls such as block, invite, love and open are typed Observable<Void>, so they carry no payload
 * and callers can only react to completion or error.
 */
package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.WCChatApi;
import com.ixvirio.app.xlove.repository.entity.chat.ChaseDoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ChaseListEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ChatTipsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.DialogTipsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.GifInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.LoveInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.LoveWordsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ShortTipsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.StrangerChatCheckEntity;

import rx.Observable;

/**
 * 聊天homePage管理
 */
public class WCChatRemoteDataSource extends BaseRemoteDatasource {

    /**
     * Assigned once in the constructor and read by every method.
     */
    private WCChatApi mApi;

    public WCChatRemoteDataSource(WCChatApi mApi) {
        super(mApi);
        this.mApi = mApi;
    }

    /**
     * 获取彩虹短信列表
     */
    public Observable<ShortTipsEntity> obtainShortTips() {
        return mApi.obtainShortTips();
    }

    /**
     * 获取聊天tips
     */
    public Observable<ChatTipsEntity> obtainChatTips() {
        return mApi.obtainChatTips();
    }

    /**
     * 自定义TIP配置接口
     */
    public Observable<Void> postCustomTips(String word, long wid) {
        // word and wid are forwarded unchanged; the Void result means success shows only as
        // completion without error.
        return mApi.postCustomTips(word, wid);
    }

    /**
     * 追一下
     */
    public Observable<ChaseDoEntity> postChaseDo(long userId, long product) {

        // userId and product are forwarded in that order, unchanged; the reply is parsed as
        // ChaseDoEntity.
        return mApi.postChaseDo(userId, product);
    }

    /**
     * 获取追一下信息
     */
    public Observable<ChaseListEntity> obtainChaseList(long userId) {
        return mApi.obtainChaseList(userId);
    }

    /**
     * 是否崇拜用户
     */
    public Observable<Void> postAdoreDo(long targetUid, int type) {
        // type is passed through unchecked, and the reply carries no payload.
        return mApi.postAdoreDo(targetUid, type);
    }

    /**
     * Undone by postBlockRemove, which takes the same targetUid.
     */
    public Observable<Void> postBlockDo(long targetUid) {
        return mApi.postBlockDo(targetUid);
    }

    public Observable<Void> postBlockRemove(long targetUid) {
        return mApi.postBlockRemove(targetUid);
    }

    public Observable<LoveInfoEntity> obtainLoveInfo(long targetUid) {
        return mApi.obtainLoveInfo(targetUid);
    }

    public Observable<Void> postInvite(long uid) {
        // uid is the only argument; the result carries no payload.
        return mApi.postInvite(uid);
    }

    /**
     * offset and limit go straight to the api, with no bounds check here.
     */
    public Observable<GifInfoEntity> obtainGif(String keyword, int offset, int limit) {
        return mApi.obtainGif(keyword, offset, limit);
    }

    public Observable<LoveWordsEntity> obtainLoveWord(String content) {
        return mApi.obtainLoveWord(content);
    }

    /**
     * isLove is forwarded as a boolean, so this one method serves both settings, chosen by that
     * flag.
     */
    public Observable<Void> postLove(long targetUid, boolean isLove) {
        return mApi.postLove(targetUid, isLove);
    }

    /**
     * Despite the post prefix, this takes no arguments and returns data, parsed into
     * DialogTipsEntity.
     */
    public Observable<DialogTipsEntity> postDialogTips() {
        return mApi.postDialogTips();
    }

    public Observable<Void> postOpen() {
        return mApi.postOpen();
    }

    /**
     * 检测 陌聊条件
     * @param targetId 对方用户ID
     */
    public Observable<StrangerChatCheckEntity> postStrangerCheck(long targetId) {
        // postStrangerUnlock takes the same targetId plus the unlock type.
        return mApi.postStrangerCheck(targetId);
    }

    /**
     * 使用 陌聊条件
     * @param giftId 解锁类型
     */
    public Observable<String> postStrangerUnlock(long targetId, int giftId) {
        // giftId is forwarded unchanged, and the reply stays a raw String rather than an entity.
        return mApi.postStrangerUnlock(targetId, giftId);
    }

}
