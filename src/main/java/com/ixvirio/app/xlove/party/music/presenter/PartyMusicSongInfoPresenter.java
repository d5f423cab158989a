/*
 * Reads and changes the state of the song that is running in a room, and reports back to a view.
 * Each method goes through its own repository and, on success, calls the matching view callback.
 * The update calls return Void, so their callbacks echo the arguments they were given rather than
 * any server reply. Errors stay with DefaultSubscriber, and no view method is called for them.
 */
package com.ixvirio.app.xlove.party.music.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicApi;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicRemoteDataSource;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicRepository;
import com.ixvirio.app.xlove.party.music.view.PartyMusicSongInfoView;

public class PartyMusicSongInfoPresenter {

    private final PartyMusicRepository musicRepository = new PartyMusicRepository(new PartyMusicRemoteDataSource(
            new PartyMusicApi()));

    /**
     * Must be set through setView before any response arrives, because every onNext below calls
     * into it.
     */
    private PartyMusicSongInfoView view;

    public void setView(PartyMusicSongInfoView songView) {
        this.view = songView;
    }

    /**
     * Sends rid as the room id and passes the returned entity straight to showRunSongInfo.
     */
    public void getRunSongInfo(int rid) {
        musicRepository.getRunSongInfo(new DefaultSubscriber<PartyMusicRunSongInfoEntity>() {
            @Override
            public void onNext(PartyMusicRunSongInfoEntity entity) {
                super.onNext(entity);
                view.showRunSongInfo(entity);
            }
        }, rid);
    }

    /**
     * The server sends no body here, so the success callback passes roomId, controlType and
     * isSwitch back to the view unchanged.
     */
    public void controlSwitch(int roomId, int controlType, int isSwitch) {
        musicRepository.controlSwitch(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                view.controlSwitchSuccess(roomId, controlType, isSwitch);
            }
        }, roomId, controlType, isSwitch);
    }

    /**
     * The API sends modeType as action and playStatus as status. On success the view gets the same
     * four input values back.
     */
    public void updateRunSongInfo(int roomId, String songId, int modeType, int playStatus) {
        musicRepository.updateRunSongInfo(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                view.updateRunSongSuccess(roomId, songId, modeType, playStatus);
            }
        }, roomId, songId, modeType, playStatus);
    }
}
