/*
 * Loads a room's online users, removes selected users and invites a user to a seat, passing each
 * outcome to a PartyRoomPeopleView. Each request goes through one PartyMixerRepository built in
 * the constructor, and only success is handled; none of these subscribers override onError. The
 * view must be set with setView before any result arrives, because every callback uses it without
 * a null check.
 */
package com.ixvirio.app.xlove.party.presenter;

import android.content.Context;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity;
import com.ixvirio.app.xlove.party.entity.OnlineUserListEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.PartyRoomPeopleView;

import java.util.List;

/**
 * @Description 房间管理列表
 */
public class PartyRoomPeoplePresenter {

    private PartyRoomPeopleView mView;

    private final PartyMixerRepository repository;

    private Context context;

    public PartyRoomPeoplePresenter(Context context) {
        this.context = context;
        repository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    }

    public void setView(PartyRoomPeopleView mView) {
        this.mView = mView;
    }

    public void getOnlineUser(int rid) {
        repository.getRoomOnlineUser(rid, new DefaultSubscriber<OnlineUserListEntity>() {
            @Override
            public void onNext(OnlineUserListEntity onlineUserListEntity) {
                super.onNext(onlineUserListEntity);
                mView.showOnlineUserList(onlineUserListEntity);
            }
        });
    }

    public void kickUser(int rid, List<PartyRoomPeopleActivity.DeleteBean> list) {
        // The selected entries go to the repository as one request, and the view gets one success
        // call for the whole batch.
        repository.kickUser(rid, list, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.showDeleteSuc();
            }
        });
    }

    public void checkNameExamine() {
        // No request is made here; the view is called straight away.
        mView.showCheckNameExamineResult();
    }

    public void inviteTakeSeat(int roomId,int seat,long uid){
        repository.inviteTakeSeat(roomId, seat, uid, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // The response string is ignored; success only tells the view the invite went
                // through.
                mView.showInviteTakeSeatResult();
            }
        });
    }


}
