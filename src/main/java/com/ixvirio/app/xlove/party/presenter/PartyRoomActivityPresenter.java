/*
 * Loads the room list for one label and hands it to PartyRoomActivityView through ShowRoomList.
 * The view must be set with setView before the reply arrives.
 */
package com.ixvirio.app.xlove.party.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.party.entity.RoomListInfoEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.PartyRoomActivityView;

public class PartyRoomActivityPresenter {
    private PartyMixerRepository roomRepository;
    private PartyRoomActivityView mView;

    public PartyRoomActivityPresenter() {
        roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    }

    public void setView(PartyRoomActivityView view) {
        this.mView = view;
    }

    //获取房间分类列表数据
    public void getRoomListByLabel(String label) {
        // The first two arguments, -1 and 1, are fixed and interpreted by the repository. Only
        // onNext is overridden, so errors get just the default subscriber handling.
        roomRepository.getRoomList(-1, 1, label, new DefaultSubscriber<RoomListInfoEntity>() {
            @Override
            public void onNext(RoomListInfoEntity listInfoEntity) {
                super.onNext(listInfoEntity);
                mView.ShowRoomList(listInfoEntity);
            }
        });
    }
}
