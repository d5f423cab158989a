/*
 * Callback contract through which song search results and suggested search words are delivered to
 * a view, one method for each.
 */
package com.ixvirio.app.xlove.party.music.view;

import com.ixvirio.app.xlove.party.music.entity.PartyMusicSearchContactEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;

/**
 * 歌曲搜索
 */
public interface PartyMusicSearchView {

    void showMusicSearchResult(PartyMusicSongsEntity partyMusicSongsEntity);

    void showContactWords(PartyMusicSearchContactEntity partyMusicSearchContactEntity);

}
