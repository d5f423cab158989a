/*
 * Passes each settings call straight to the PartySettingsApi it was built with and returns that
 * API's Observable unchanged, so PartySettingsRepository can subscribe to it.
 */
package com.ixvirio.app.xlove.party.repository;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.party.entity.PartyManageAdminEntity;
import com.ixvirio.app.xlove.party.entity.PartyManageBlackEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomAdminsListEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomBlackListEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;

import rx.Observable;

public class PartySettingsRemoteDataSource extends BaseRemoteDatasource {
    /**
     * The same object given to super, kept typed as PartySettingsApi so its settings methods can
     * be called.
     */
    private PartySettingsApi mApi;

    public PartySettingsRemoteDataSource(PartySettingsApi api) {
        super(api);
        mApi = api;
    }

    public Observable<PartyRoomSettingsInfoEntity> getRoomSettingsInfo(int rid) {
        return mApi.getRoomSettingsInfo(rid);
    }

    /**
     * data is forwarded as is; PartySettingsApi serializes it into the request body.
     */
    public Observable<Void> updateRoomSettingsInfo(PartyRoomSettingsUpdateEntity data) {
        return mApi.updateRoomSettingsInfo(data);
    }

    public Observable<PartyRoomBlackListEntity> getRoomBlackList( int rid) {
        return mApi.getRoomBlackList(rid);
    }
    public Observable<Void> doManageRoomBlack(PartyManageBlackEntity data) {
        return mApi.doManageRoomBlack(data);
    }

    public Observable<PartyRoomAdminsListEntity> getRoomAdmins( int rid) {
        return mApi.getRoomAdmins(rid);
    }

    public Observable<Void> doManageRoomAdmin(PartyManageAdminEntity entity) {
        return mApi.doManageRoomAdmin(entity);
    }
}
