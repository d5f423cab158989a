/*
 * Starts the call-related requests for the UI layer. Each method gets an Observable from
 * WCAudioChatRemoteDataSource, subscribes the caller's Subscriber to it at once, and hands the
 * resulting Subscription to addSubscription. Results and errors reach the caller only through that
 * Subscriber. Subscriber is a raw type, so nothing at compile time ties a subscriber to the entity
 * its request yields.
 */
package com.ixvirio.app.xlove.chat.audiochat.repository;

import com.dorrotro.common.framwork.BaseRepository;

import rx.Subscriber;

/**
 * Des：语音、视频通话
 */
public class WCAudioChatRepository extends BaseRepository {
    /**
     * Same data source passed to super, kept typed so the call-specific methods can be reached.
     */
    private WCAudioChatRemoteDataSource mRemoteDataSource;

    public WCAudioChatRepository(WCAudioChatRemoteDataSource remoteDatasource) {
        super(remoteDatasource);

        mRemoteDataSource = remoteDatasource;
    }

    /**
     * The subscribe happens inside this method, so callers pass a subscriber instead of
     * subscribing themselves. It receives a VoiceCallEntity.
     */
    public void postVoiceCall(long loveInfo, Subscriber subscriber) {
        addSubscription(
                mRemoteDataSource.postVoiceCall(loveInfo)
                        .subscribe(subscriber)
        );
    }

    public void postVoiceCallCycle(long loveInfo, Subscriber subscriber) {
        addSubscription(
                mRemoteDataSource.postVoiceCallCycle(loveInfo)
                        .subscribe(subscriber)
        );
    }

    /**
     * The observable is typed Void, so the subscriber gets no parsed body.
     */
    public void postVoiceCallStatusSync(long targetUid, int time, Subscriber subscriber) {
        addSubscription(
                mRemoteDataSource.postVoiceCallStatusSync(targetUid, time)
                        .subscribe(subscriber)
        );
    }

    /**
     * No arguments besides the subscriber, because the logic check request carries no parameters.
     */
    public void postVoiceCallLogicCheck(Subscriber subscriber) {
        addSubscription(
                mRemoteDataSource.postVoiceCallLogicCheck()
                        .subscribe(subscriber)
        );
    }

    /**
     * action and times reach the server unchanged. As with the status sync, the observable is
     * typed Void.
     */
    public void postVoiceCallAction(long targetUid, int action, String times, Subscriber subscriber) {
        addSubscription(
                mRemoteDataSource.postVoiceCallAction(targetUid, action, times)
                        .subscribe(subscriber)
        );
    }

    public void postMediaCheck(long userId, Subscriber subscriber) {
        addSubscription(
                mRemoteDataSource.postMediaCheck(userId)
                        .subscribe(subscriber)
        );
    }

    /**
     * The subscriber receives a VoiceCallEntity, the same type as for the voice call.
     */
    public void postVideoCall(long loveInfo, Subscriber subscriber) {
        addSubscription(
                mRemoteDataSource.postVideoCall(loveInfo)
                        .subscribe(subscriber)
        );
    }

    public void postVideoCallCycle(long loveInfo, Subscriber subscriber) {
        addSubscription(
                mRemoteDataSource.postVideoCallCycle(loveInfo)
                        .subscribe(subscriber)
        );
    }

    public void postVideoCallStatusSync(long targetUid, int time, Subscriber subscriber) {
        addSubscription(
                mRemoteDataSource.postVideoCallStatusSync(targetUid, time)
                        .subscribe(subscriber)
        );
    }

    public void postVideoCallLogicCheck(Subscriber subscriber) {
        addSubscription(
                mRemoteDataSource.postVideoCallLogicCheck()
                        .subscribe(subscriber)
        );
    }

    /**
     * The only action call whose subscriber receives a parsed entity, a VideoCallActionEntity.
     */
    public void postVideoCallAction(long targetUid, int action, String times, Subscriber subscriber) {
        addSubscription(
                mRemoteDataSource.postVideoCallAction(targetUid, action, times)
                        .subscribe(subscriber)
        );
    }
}
