/*
 * Passes each music request to the PartyMusicApi given at construction and returns its Observable
 * unchanged. This layer adds no caching, mapping or threading of its own. Parameter names and
 * order match the API methods one for one, so the repository can subscribe to whatever comes back.
 */
package com.ixvirio.app.xlove.party.music.repository;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRequestSongsEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSearchContactEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;

import rx.Observable;

public class PartyMusicRemoteDataSource extends BaseRemoteDatasource {

    /**
     * Kept as the concrete PartyMusicApi, the same object that is passed to super, so that its
     * music methods can be called directly.
     */
    private PartyMusicApi mApi;

    public PartyMusicRemoteDataSource(PartyMusicApi api) {
        super(api);
        mApi = api;
    }

    public Observable<PartyMusicSearchContactEntity> getTipsMusic(String keywords) {
        return mApi.getTipsMusic(keywords);
    }

    public Observable<PartyMusicSongsEntity> getSearchMusic(String keywords) {
        return mApi.getSearchMusic(keywords);
    }

    /**
     * The API sends listType as list_type and pageNo as page_no.
     */
    public Observable<PartyMusicSongsEntity> getSongsList(int listType, int pageNo) {
        return mApi.getSongsList(listType, pageNo);
    }

    public Observable<PartyMusicRequestSongsEntity> getPointedSongList(int rid) {
        return mApi.getPointedSongList(rid);
    }

    /**
     * All five values are passed on in the same order. The API sends isPlaying as channel.
     */
    public Observable<Void> collectMusicAction(String songId, String songName, String singName, boolean collectStatus, boolean isPlaying) {
        return mApi.collectMusicAction(songId, songName, singName, collectStatus, isPlaying);
    }

    public Observable<Void> pointSong(int roomId, String songId) {
        return mApi.pointSong(roomId, songId);
    }

    public Observable<Void> putTopSong(int roomId, String songId) {
        return mApi.putTopSong(roomId, songId);
    }


    /**
     * Uses the same endpoint path as updateRunSongInfo, but with the is_sing field.
     */
    public Observable<Void> playActionSong(int roomId, String songId, int modeType) {
        return mApi.playActionSong(roomId, songId, modeType);
    }

    public Observable<Void> musicManageDelete(int roomId, String songId) {
        return mApi.musicManageDelete(roomId, songId);
    }



    /**
     * rid is the room id and is sent under the key rid.
     */
    public Observable<PartyMusicRunSongInfoEntity> getRunSongInfo(int rid) {
        return mApi.getRunSongInfo(rid);
    }


    public Observable<Void> updateRunSongInfo(int roomId, String songId, int modeType, int playStatus) {
        return mApi.updateRunSongInfo(roomId, songId, modeType, playStatus);
    }

    public Observable<Void> controlSwitch(int roomId, int controlType, int isSwitch) {
        return mApi.controlSwitch(roomId, controlType, isSwitch);
    }
}
