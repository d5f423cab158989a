/*
 * Fetches a room's guard ranking of the requested type and passes it to PartyRoomGuardRankView
 * together with that type, so each reply carries the type it was requested with. The view must be
 * set with setView before the reply arrives.
 */
package com.ixvirio.app.xlove.party.presenter;

import android.content.Context;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.party.entity.PartyRoomGuardRankListEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.PartyRoomGuardRankView;

public class PartyRoomGuardRankPresenter {
    private Context context;
    private final PartyMixerRepository repository;
    private PartyRoomGuardRankView mView;

    public PartyRoomGuardRankPresenter(Context context) {
       this.context=context;
        this.repository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));

    }


    public void setView(PartyRoomGuardRankView view){
        this.mView=view;
    }

    public void getGuardRankList(int rid,int rankTypes,boolean boolTypes){
        // rankTypes and boolTypes go to the repository unchanged, but only rankTypes is echoed to
        // the view. Errors get only the default subscriber handling.
        repository.getGuardRankList(rid,rankTypes,boolTypes,new DefaultSubscriber<PartyRoomGuardRankListEntity>(){

            @Override
            public void onNext(PartyRoomGuardRankListEntity entity) {
                super.onNext(entity);
                mView.showGuardRankList(entity,rankTypes);
            }
        });
    }



}
