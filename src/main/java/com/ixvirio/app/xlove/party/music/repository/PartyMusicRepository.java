/*
 * Starts music requests and registers each resulting subscription with the base class. Every
 * method asks the remote data source for an Observable, subscribes the caller's Subscriber to it
 * and hands the Subscription to addSubscription. The request therefore starts as soon as the
 * method is called, and results arrive only through the subscriber's callbacks. The Subscriber is
 * taken as a raw type, so nothing checks that it expects the entity type the call produces.
 */
package com.ixvirio.app.xlove.party.music.repository;

import com.dorrotro.common.framwork.BaseRepository;

import rx.Subscriber;

public class PartyMusicRepository extends BaseRepository {

    private final PartyMusicRemoteDataSource mRemoteDataSource;

    /**
     * The data source is passed to the base class and also kept here for the typed music calls.
     */
    public PartyMusicRepository(PartyMusicRemoteDataSource dataSource) {
        super(dataSource);
        mRemoteDataSource = dataSource;
    }

    /**
     * Returns nothing. The subscriber passed in is the only way the caller gets the result or the
     * error.
     */
    public void getTipsMusic(Subscriber subscriber, String keywords) {
        addSubscription(mRemoteDataSource.getTipsMusic(keywords).subscribe(subscriber));
    }

    public void getSearchMusic(Subscriber subscriber, String keywords) {
        addSubscription(mRemoteDataSource.getSearchMusic(keywords).subscribe(subscriber));
    }

    /**
     * The presenter's resultCode arrives here as pageNo.
     */
    public void getSongsList(Subscriber subscriber, int listType, int pageNo) {
        addSubscription(mRemoteDataSource.getSongsList(listType, pageNo).subscribe(subscriber));
    }

    public void getPointedSongList(Subscriber subscriber, int rid) {
        addSubscription(mRemoteDataSource.getPointedSongList(rid).subscribe(subscriber));
    }

    /**
     * All five values are passed through unchanged.
     */
    public void collectMusicAction(Subscriber subscriber, String songId, String songName, String singName, boolean collectStatus, boolean isPlaying) {
        addSubscription(mRemoteDataSource.collectMusicAction(
                songId, songName, singName, collectStatus, isPlaying).subscribe(subscriber));
    }

    public void pointSong(Subscriber subscriber, int roomId, String songId) {
        addSubscription(mRemoteDataSource.pointSong(roomId,songId).subscribe(subscriber));
    }

    public void putTopSong(Subscriber subscriber, int roomId, String songId) {
        addSubscription(mRemoteDataSource.putTopSong(roomId, songId).subscribe(subscriber));
    }



    /**
     * modeType ends up as the is_sing field of the request.
     */
    public void playActionSong(Subscriber subscriber, int roomId, String songId, int modeType) {
        addSubscription(mRemoteDataSource.playActionSong(roomId, songId, modeType).subscribe(subscriber));
    }

    public void musicManageDelete(Subscriber subscriber, int roomId, String songId) {
        addSubscription(mRemoteDataSource.musicManageDelete(roomId, songId).subscribe(subscriber));
    }

    public void getRunSongInfo(Subscriber subscriber, int rid) {
        addSubscription(mRemoteDataSource.getRunSongInfo(rid).subscribe(subscriber));
    }



    /**
     * modeType ends up as action and playStatus as status in the request.
     */
    public void updateRunSongInfo(Subscriber subscriber, int roomId, String songId, int modeType, int playStatus) {
        addSubscription(mRemoteDataSource.updateRunSongInfo(roomId, songId, modeType, playStatus).subscribe(subscriber));
    }

    /**
     * controlType and isSwitch are sent as type and status.
     */
    public void controlSwitch(Subscriber subscriber, int roomId, int controlType, int isSwitch) {
        addSubscription(mRemoteDataSource.controlSwitch(roomId, controlType, isSwitch).subscribe(subscriber));
    }
}
