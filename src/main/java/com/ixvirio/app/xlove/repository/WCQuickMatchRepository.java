/*
 * Exposes the quick-match calls as methods that return nothing: each one asks the remote data
 * source for an Observable, subscribes the caller's Subscriber to it, and hands the resulting
 * Subscription to addSubscription from the base class. No method transforms, filters or caches
 * anything, so whatever the data source emits, errors included, reaches the Subscriber unaltered.
 * Most calls come in vocal and video pairs with identical parameters that differ only in which
 * data source method they invoke, so an edit to one side of a pair can be checked against its
 * twin.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.WCQuickMatchRemoteDataSource;

import rx.Subscriber;

public class WCQuickMatchRepository extends BaseRepository {

    /**
     * Same object that the constructor passes to super; every method below calls through this
     * field.
     */
    private final WCQuickMatchRemoteDataSource mRemoteDataSource;

    public WCQuickMatchRepository(WCQuickMatchRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        this.mRemoteDataSource = remoteDataSource;
    }

    public void gameSyncStatus(Subscriber subscriber) {
        // Subscription happens inside this call, and since the method returns nothing, the caller
        // learns the outcome only through the Subscriber's callbacks.
        addSubscription(mRemoteDataSource.gameSyncStatus()
                .subscribe(subscriber));
    }

    public void logoutRoom(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.logoutRoom()
                .subscribe(subscriber));
    }

    /**
     * gameId, roomId and type are forwarded in this order with no checks; roomId is long while the
     * other two are int, so only gameId and type could be swapped and still compile.
     */
    public void enterRoom(int gameId, long roomId, int type, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.enterRoom(gameId, roomId, type)
                .subscribe(subscriber));
    }

    /**
     * Same argument order as enterRoom but without type; both ids pass through unchecked.
     */
    public void createRoom(int gameId, long roomId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.createRoom(gameId, roomId)
                .subscribe(subscriber));
    }

    /**
     * Takes only gameId, unlike enterRoom and createRoom, which also need a roomId.
     */
    public void CheckUserEnterLimit(int gameId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.CheckUserEnterLimit(gameId)
                .subscribe(subscriber));
    }

    public void getAuthCode(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getAuthCode()
                .subscribe(subscriber));
    }

    public void getGameList(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getGameList()
                .subscribe(subscriber));
    }

    public void get_button_status(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_button_status()
                .subscribe(subscriber));
    }

    public void get_V1_Vocal_Loading(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Vocal_Loading()
                .subscribe(subscriber));
    }

    public void get_V1_Video_Loading(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Video_Loading()
                .subscribe(subscriber));
    }

    public void get_V1_Vocal_JoinPair(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Vocal_JoinPair()
                .subscribe(subscriber));
    }

    public void get_V1_Video_JoinPair(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Video_JoinPair()
                .subscribe(subscriber));
    }

    public void get_V1_Vocal_CancelPair(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Vocal_CancelPair()
                .subscribe(subscriber));
    }

    public void get_V1_Video_CancelPair(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Video_CancelPair()
                .subscribe(subscriber));
    }

    /**
     * CirCall takes callId first and currentPeriod second, the reverse of the SyncStatus methods
     * below; both are int, so a swapped call still compiles and puts each value in the other's
     * slot.
     */
    public void get_V1_Vocal_CirCall(int callId, int currentPeriod, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Vocal_CirCall(callId, currentPeriod)
                .subscribe(subscriber));
    }

    public void get_V1_Video_CirCall(int callId, int currentPeriod, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Video_CirCall(callId, currentPeriod)
                .subscribe(subscriber));
    }

    /**
     * Accept needs only callId, forwarded as given.
     */
    public void get_V1_Vocal_Accept(int callId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Vocal_Accept(callId)
                .subscribe(subscriber));
    }

    public void get_V1_Video_Accept(int callId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Video_Accept(callId)
                .subscribe(subscriber));
    }

    /**
     * Here currentPeriod comes before callId, opposite to CirCall; for example
     * get_V1_Vocal_SyncStatus(3, 7, s) sends period 3 and call 7.
     */
    public void get_V1_Vocal_SyncStatus(int currentPeriod, int callId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Vocal_SyncStatus(currentPeriod, callId)
                .subscribe(subscriber));
    }

    public void get_V1_Video_SyncStatus(int currentPeriod, int callId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Video_SyncStatus(currentPeriod, callId)
                .subscribe(subscriber));
    }

    public void get_V1_Vocal_LogicCheck(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Vocal_LogicCheck()
                .subscribe(subscriber));
    }

    public void get_V1_Video_LogicCheck(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Video_LogicCheck()
                .subscribe(subscriber));
    }

    /**
     * eventType precedes callId; both are int and forwarded without any range check.
     */
    public void get_V1_Vocal_EndCall(int eventType, int callId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Vocal_EndCall(eventType, callId)
                .subscribe(subscriber));
    }

    public void get_V1_Video_EndCall(int eventType, int callId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Video_EndCall(eventType, callId)
                .subscribe(subscriber));
    }
}
