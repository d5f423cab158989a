/*
 * Lists a room's administrators and applies admin changes through the settings repository,
 * reporting successes to PartyRoomAdminsView. getRoomAdmins shows the fetched list. doManageAdmins
 * sends the change described by a PartyManageAdminEntity and, on success, hands that same entity
 * back to the view. Failures reach only the default subscriber handling, and the view must be set
 * before replies arrive.
 */
package com.ixvirio.app.xlove.party.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.party.entity.PartyManageAdminEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomAdminsListEntity;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartySettingsRepository;
import com.ixvirio.app.xlove.party.view.PartyRoomAdminsView;

public class PartyRoomAdminsPresenter {
    private final PartySettingsRepository settingsRepository;
    private PartyRoomAdminsView roomAdminsView;

    public PartyRoomAdminsPresenter() {
        settingsRepository = new PartySettingsRepository(new PartySettingsRemoteDataSource(new PartySettingsApi()));
    }

    public void setRoomAdminsView(PartyRoomAdminsView adminsView) {
        this.roomAdminsView = adminsView;
    }

    public void getRoomAdmins(int rid) {
        // This repository takes the subscriber first and the room id last.
        settingsRepository.getRoomAdmins(new DefaultSubscriber<PartyRoomAdminsListEntity>() {
            @Override
            public void onNext(PartyRoomAdminsListEntity entity) {
                super.onNext(entity);
                roomAdminsView.showRoomAdmins(entity);
            }

            @Override
            public void onError(Throwable e) {
                // Adds nothing to the superclass, so the view never hears of a failed load.
                super.onError(e);
            }
        },rid);
    }

    public void doManageAdmins(PartyManageAdminEntity adminEntity){
        settingsRepository.doManageRoomAdmin(new DefaultSubscriber<Void>(){
            @Override
            public void onNext(Void unused) {
                super.onNext(unused);
                // The Void reply carries no data, so the entity that was sent is what tells the
                // view which change succeeded.
                roomAdminsView.roomAdminsActionSuccess(adminEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        },adminEntity);
    }


}
