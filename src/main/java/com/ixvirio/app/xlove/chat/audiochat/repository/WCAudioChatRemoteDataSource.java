/*
 * Delegation layer between the repository and WCAudioChatApi. Each method forwards its arguments
 * unchanged to the API method of the same name and returns the Observable it gets back. No
 * caching, retry or threading is added here.
 */
package com.ixvirio.app.xlove.chat.audiochat.repository;

import com.dorrotro.common.entity.VideoCallActionEntity;
import com.dorrotro.common.entity.VoiceCallEntity;
import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.chat.audiochat.entity.Entity_V1_Group_MediaCheck;
import com.ixvirio.app.xlove.chat.audiochat.entity.VoiceCallCycleEntity;
import com.ixvirio.app.xlove.chat.audiochat.entity.VoiceCallLogicCheckEntity;

import rx.Observable;

/**
 * Des：语音、视频通话
 */
public class WCAudioChatRemoteDataSource extends BaseRemoteDatasource {

    /**
     * Typed reference to the same api handed to super, dereferenced by every method here.
     */
    private WCAudioChatApi mApi;

    /**
     * The api must be non-null, since each method calls through mApi without a check.
     */
    public WCAudioChatRemoteDataSource(WCAudioChatApi api) {
        super(api);
        mApi = api;
    }


    /**
     * loveInfo is passed through as the target uid, which the api sends as target_uid.
     */
    public Observable<VoiceCallEntity> postVoiceCall(long loveInfo) {
        return mApi.postVoiceCall(loveInfo);
    }

    public Observable<VoiceCallCycleEntity> postVoiceCallCycle(long loveInfo) {
        return mApi.postVoiceCallCycle(loveInfo);
    }

    public Observable<Void> postVoiceCallStatusSync(long targetUid, int time) {
        return mApi.postVoiceCallStatusSync(targetUid, time);
    }

    public Observable<VoiceCallLogicCheckEntity> postVoiceCallLogicCheck() {
        return mApi.postVoiceCallLogicCheck();
    }

    /**
     * Yields Observable<Void>, while the video action further down yields a parsed
     * VideoCallActionEntity.
     */
    public Observable<Void> postVoiceCallAction(long targetUid, int action, String times) {
        return mApi.postVoiceCallAction(targetUid, action, times);
    }

    /**
     * Forwards a user id, sent as user_id rather than target_uid.
     */
    public Observable<Entity_V1_Group_MediaCheck> postMediaCheck(long userId) {
        return mApi.postMediaCheck(userId);
    }

    /**
     * loveInfo again stands for the target uid, and the result type matches the voice call.
     */
    public Observable<VoiceCallEntity> postVideoCall(long loveInfo) {
        return mApi.postVideoCall(loveInfo);
    }

    public Observable<VoiceCallCycleEntity> postVideoCallCycle(long loveInfo) {
        return mApi.postVideoCallCycle(loveInfo);
    }

    public Observable<Void> postVideoCallStatusSync(long targetUid, int time) {
        return mApi.postVideoCallStatusSync(targetUid, time);
    }

    public Observable<VoiceCallLogicCheckEntity> postVideoCallLogicCheck() {
        return mApi.postVideoCallLogicCheck();
    }

    public Observable<VideoCallActionEntity> postVideoCallAction(long targetUid, int action, String times) {
        return mApi.postVideoCallAction(targetUid, action, times);
    }
}
