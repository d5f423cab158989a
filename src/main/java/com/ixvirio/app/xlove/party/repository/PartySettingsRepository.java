/*
 * Subscribes the caller's Subscriber to each PartySettingsRemoteDataSource Observable and hands
 * the Subscription to addSubscription from BaseRepository, so results and errors reach the caller
 * only through that Subscriber. Unlike most PartyMixerRepository methods, every method here takes
 * the Subscriber as its first argument.
 */
package com.ixvirio.app.xlove.party.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.party.entity.PartyManageAdminEntity;
import com.ixvirio.app.xlove.party.entity.PartyManageBlackEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;

import rx.Subscriber;
import rx.Subscription;

public class PartySettingsRepository extends BaseRepository {
    private final PartySettingsRemoteDataSource mRemoteDataSource;

    public PartySettingsRepository(PartySettingsRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * subscribe runs before addSubscription, so the request may already be running when the
     * Subscription is handed over.
     */
    public void getRoomSettingsInfo(Subscriber subscriber, int rid) {
        Subscription subscription = mRemoteDataSource.getRoomSettingsInfo(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * The entity is passed on untouched; PartySettingsApi turns it into the request body with
     * gson, and the subscriber gets a Void result.
     */
    public void updateRoomSettingsInfo(Subscriber subscriber, PartyRoomSettingsUpdateEntity data) {
        Subscription subscription = mRemoteDataSource.updateRoomSettingsInfo(data).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void getRoomBlackList(Subscriber subscriber, int rid) {
        Subscription subscription = mRemoteDataSource.getRoomBlackList(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * Blacklist and admin changes both return Void, so callers should act on completion or error.
     */
    public void doManageRoomBlack(Subscriber subscriber, PartyManageBlackEntity data) {
        Subscription subscription = mRemoteDataSource.doManageRoomBlack(data).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void getRoomAdmins(Subscriber subscriber, int rid) {
        Subscription subscription = mRemoteDataSource.getRoomAdmins(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void doManageRoomAdmin(Subscriber subscriber, PartyManageAdminEntity entity) {
        Subscription subscription = mRemoteDataSource.doManageRoomAdmin(entity).subscribe(subscriber);
        addSubscription(subscription);
    }

}
