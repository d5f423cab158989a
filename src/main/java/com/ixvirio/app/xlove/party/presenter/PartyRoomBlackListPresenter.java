/*
 * Loads a room's blacklist and applies blacklist changes through the settings repository,
 * reporting results to PartyRoomBlackListView. getRoomBlackList shows the fetched list.
 * doManageRoomBlack sends the change and returns the same entity to the view on success. The view
 * must be set with setView before replies arrive, because both callbacks use it without a null
 * check.
 */
package com.ixvirio.app.xlove.party.presenter;

import android.content.Context;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.party.entity.PartyManageBlackEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomBlackListEntity;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartySettingsRepository;
import com.ixvirio.app.xlove.party.view.PartyRoomBlackListView;

/**
 * 聊天室黑名单
 */
public class PartyRoomBlackListPresenter {

    private PartySettingsRepository settingsRepository;
    private PartyRoomBlackListView blackListView;
    private Context context;

    public PartyRoomBlackListPresenter(Context context) {
       this.context=context;
        this.settingsRepository=new PartySettingsRepository(new PartySettingsRemoteDataSource(new PartySettingsApi()));
    }


    public void setView(PartyRoomBlackListView  view){
        this.blackListView=view;
    }

    public void getRoomBlackList(int rid){
        // The room id is passed after the subscriber, in the same argument order as the other
        // settings repository calls.
        settingsRepository.getRoomBlackList(new DefaultSubscriber<PartyRoomBlackListEntity>(){
            @Override
            public void onNext(PartyRoomBlackListEntity entity) {
                super.onNext(entity);
                blackListView.showRoomBlackList(entity);
            }
        },rid);
    }

    public void doManageRoomBlack(PartyManageBlackEntity entity){
        // Only success reaches the view, carrying the entity that was sent. Failures get just the
        // default subscriber handling.
        settingsRepository.doManageRoomBlack(new DefaultSubscriber<Void>(){
            @Override
            public void onNext(Void unused) {
                super.onNext(unused);
                blackListView.roomBlackListActionSuccess(entity);
            }
        },entity);
    }


}
