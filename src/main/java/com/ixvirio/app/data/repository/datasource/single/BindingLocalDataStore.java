/*
 * Local variant of the invite share-content data store; the injector constructs it with a Gson
 * instance, which it keeps in a field.
 */
package com.ixvirio.app.data.repository.datasource.single;

import com.google.gson.Gson;
import com.ixvirio.app.domain.model.single.ShareContent;

import javax.inject.Inject;

import rx.Observable;

/**
 * 邀请伴侣
 */
public class BindingLocalDataStore implements BindingDataStore {

    private Gson gson;

    @Inject
    public BindingLocalDataStore(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Observable<ShareContent> getInviteShareContent() {
        return null;
    }
}
