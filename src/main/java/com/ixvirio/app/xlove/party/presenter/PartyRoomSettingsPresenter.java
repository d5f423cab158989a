/*
 * Loads and saves the settings of one party room for a settings view. Loaded settings are cached
 * on PartyConstant and turned into a RoomInfoEntity by PartyRoomSettings.updateRoomInfoByFresh
 * before the view sees them. An update reports success or failure back with the same entity that
 * was submitted. setView must be called before a request completes, because callbacks use the view
 * without a null check.
 */
package com.ixvirio.app.xlove.party.presenter;

import android.content.Context;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettings;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartySettingsRepository;
import com.ixvirio.app.xlove.party.view.PartyRoomSettingsView;

public class PartyRoomSettingsPresenter {
    private PartySettingsRepository settingsRepository;

    private Context context;

    private PartyRoomSettingsView settingsView;

    public PartyRoomSettingsPresenter(Context context) {
        this.context = context;

        // The presenter's own settings repository, separate from the one PartyRoomPresenter
        // builds.
        settingsRepository = new PartySettingsRepository(new PartySettingsRemoteDataSource(new PartySettingsApi()));
    }

    public void setView(PartyRoomSettingsView settingsView) {
        this.settingsView = settingsView;
    }

    /**
     * The view gets the RoomInfoEntity derived from the settings, not the raw settings. The static
     * cache is written first, and load failures reach only DefaultSubscriber.
     */
    public void getRoomSettingsInfo(final int rid) {
        settingsRepository.getRoomSettingsInfo(new DefaultSubscriber<PartyRoomSettingsInfoEntity>() {
            @Override
            public void onNext(PartyRoomSettingsInfoEntity roomSettingsInfoEntity) {
                super.onNext(roomSettingsInfoEntity);
                PartyConstant.roomSettingsInfoEntity = roomSettingsInfoEntity;
                RoomInfoEntity entity = PartyRoomSettings.updateRoomInfoByFresh(roomSettingsInfoEntity, roomSettingsInfoEntity.getRoom_type(), rid);

                settingsView.showRoomSettingInfo(entity);
            }
        }, rid);
    }

    /**
     * The same entity is both sent in the request and handed to the view's success or error
     * callback. The view therefore always sees exactly what was submitted.
     */
    public void updateRoomSettingsInfo(final PartyRoomSettingsUpdateEntity entity) {
        settingsRepository.updateRoomSettingsInfo(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                settingsView.doUpdateRoomSettingSuccess(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                settingsView.doUpdateRoomSettingErr(entity);
            }
        }, entity);
    }
}
