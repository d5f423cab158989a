/*
 * Callback contract for the running song: it delivers the song's info and reports a successful
 * switch action and a successful running-song update, along with their ids and values.
 */
package com.ixvirio.app.xlove.party.music.view;

import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;

public interface PartyMusicSongInfoView {

    void showRunSongInfo(PartyMusicRunSongInfoEntity partyMusicRunSongInfoEntity);

    void controlSwitchSuccess(int songId, int songAction, int originalOrAccompany);

    void updateRunSongSuccess(int songId, String songPath, int currentTime, int lastStatus);
}
