/*
 * Callback contract for song lists: it delivers song lists, with a search flag, and the pointed
 * songs, and reports the outcome of collect, point, delete and put-top actions; all but put-top
 * are keyed by a tag and a song id.
 */
package com.ixvirio.app.xlove.party.music.view;

import com.ixvirio.app.xlove.party.music.entity.PartyMusicRequestSongsEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;

public interface PartyMusicSongView {

    void showMusicSongList(PartyMusicSongsEntity partyMusicSongsEntity, int isSearch);

    void collectActionSuccess(String tag, boolean collect, int songId);

    void collectActionErr(String tag, boolean collect, int songId);

    void pointSongSuccess(String tag, int songId);

    void manageDeleteSuccess(String tag, int songId);

    void showPointedSongs(PartyMusicRequestSongsEntity partyMusicRequestSongsEntity);

    void putTopSuccess();
}
