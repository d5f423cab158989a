/*
 * Runs keyword searches for party music and passes each result to a view. Each request creates an
 * anonymous DefaultSubscriber whose onNext forwards the parsed entity to the matching view method.
 * The view must therefore be set before a result arrives. Errors are left to DefaultSubscriber,
 * and the view is not told about them.
 */
package com.ixvirio.app.xlove.party.music.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSearchContactEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicApi;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicRemoteDataSource;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicRepository;
import com.ixvirio.app.xlove.party.music.view.PartyMusicSearchView;

public class PartyMusicSearchPresenter {

    /**
     * Builds the whole chain of repository, remote data source and API here, so each presenter
     * owns its own copy.
     */
    private final PartyMusicRepository musicRepository = new PartyMusicRepository(new PartyMusicRemoteDataSource(
            new PartyMusicApi()));

    private PartyMusicSearchView searchView;

    public void setView(PartyMusicSearchView view) {
        this.searchView = view;
    }


    /**
     * Sends the keywords to the tips endpoint and hands the suggested words to showContactWords.
     */
    public void getTipsMusic(String keywords) {
        musicRepository.getTipsMusic(new DefaultSubscriber<PartyMusicSearchContactEntity>() {
            @Override
            public void onNext(PartyMusicSearchContactEntity entity) {
                super.onNext(entity);
                searchView.showContactWords(entity);
            }
        }, keywords);
    }

    /**
     * Works like getTipsMusic, but calls the search endpoint and delivers a song list to
     * showMusicSearchResult.
     */
    public void getSearchMusic(String keywords) {
        musicRepository.getSearchMusic(new DefaultSubscriber<PartyMusicSongsEntity>() {
            @Override
            public void onNext(PartyMusicSongsEntity entity) {
                super.onNext(entity);
                searchView.showMusicSearchResult(entity);
            }
        }, keywords);
    }
}
