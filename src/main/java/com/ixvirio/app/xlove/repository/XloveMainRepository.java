/*
 * Forwards the popup, entrance, friend list, match setting, bell and recommendation calls to the
 * main data source. Each method subscribes the caller's Subscriber to the Observable that data
 * source returns and registers the Subscription through addSubscription, so results and errors
 * pass through unaltered.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.repository.datasource.XloveMainDataSource;
import com.ixvirio.app.xlove.repository.entity.MatchSettingEntity;

import rx.Subscriber;

public class XloveMainRepository extends BaseRepository {


    /**
     * Same object given to super; all methods below call through it.
     */
    private final XloveMainDataSource mRemoteDataSource;

    public XloveMainRepository(XloveMainDataSource remoteDataSource) {
        super(remoteDataSource);
        this.mRemoteDataSource = remoteDataSource;
    }

    public void checkNewPopup(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.checkNewPopup()
                .subscribe(subscriber));
    }

    public void getPopupList(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getPopupList()
                .subscribe(subscriber));
    }

    public void getIndexEntrance(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getIndexEntrance()
                .subscribe(subscriber));
    }

    /**
     * page is an int forwarded unchecked, whereas getFriendPlayingList takes a long lastId, so the
     * two lists need different paging inputs from callers.
     */
    public void getHiFriendList(int page, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getHiFriendList(page)
                .subscribe(subscriber));
    }

    public void getMatchSetting(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getMatchSetting()
                .subscribe(subscriber));
    }

    /**
     * The entity itself is handed over; this method neither copies nor checks it.
     */
    public void updateMatchSetting(MatchSettingEntity setting, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.updateMatchSetting(setting)
                .subscribe(subscriber));
    }

    /**
     * lastId is a long passed through as given, with no check for zero or negative values.
     */
    public void getFriendPlayingList(long lastId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getFriendPlayingList(lastId)
                .subscribe(subscriber));
    }

    /**
     * switchType is int and isOpen is boolean, passed unchanged in that order.
     */
    public void controlBellOpen(int switchType, boolean isOpen, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.controlBellOpen(switchType, isOpen)
                .subscribe(subscriber));
    }

    public void getBellRules(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getBellRules()
                .subscribe(subscriber));
    }

    public void getBellStatusInfo(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getBellStatusInfo()
                .subscribe(subscriber));
    }

    /**
     * pid is long and is forwarded without checks.
     */
    public void getBellMatchUser(long pid, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getBellMatchUser(pid)
                .subscribe(subscriber));
    }

    /**
     * type is an int forwarded without a range check.
     */
    public void getRecommendInfo(int type, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.getRecommendInfo(type)
                .subscribe(subscriber));
    }

}
